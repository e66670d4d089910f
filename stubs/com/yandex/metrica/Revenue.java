// Stand-in for AppMetrica's purchase revenue and receipt (AppMetrica sends to servers that can't be
// had here): each builder is the object itself, and keeps what it is given.
package com.yandex.metrica;

import java.util.Currency;

public class Revenue
{
    public static class Receipt
    {
        String data;
        String signature;

        public static Receipt newBuilder() { return new Receipt(); }
        public Receipt withData( String data ) { this.data = data; return this; }
        public Receipt withSignature( String signature ) { this.signature = signature; return this; }
        public Receipt build() { return this; }
    }

    final long priceMicros;
    final Currency currency;
    String productID;
    Integer quantity;
    Receipt receipt;
    String payload;

    private Revenue( long priceMicros, Currency currency )
    {
        this.priceMicros = priceMicros;
        this.currency = currency;
    }

    public static Revenue newBuilderWithMicros( long priceMicros, Currency currency )
    {
        return new Revenue( priceMicros, currency );
    }

    public Revenue withProductID( String productID ) { this.productID = productID; return this; }
    public Revenue withQuantity( Integer quantity ) { this.quantity = quantity; return this; }
    public Revenue withReceipt( Receipt receipt ) { this.receipt = receipt; return this; }
    public Revenue withPayload( String payload ) { this.payload = payload; return this; }
    public Revenue build() { return this; }
}
