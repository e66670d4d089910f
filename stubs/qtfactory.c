/* Stand-in for the game's C++ side (the host): QtFactoryActivity's native callbacks, each of which
 * only logs its name, and its argument, through android.util.Log under the tag "C++". */
#include <jni.h>
#include <stdio.h>

static void logCallback(JNIEnv *env, const char *message)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID v = (*env)->GetStaticMethodID(env, log, "v", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, v, (*env)->NewStringUTF(env, "C++"), (*env)->NewStringUTF(env, message));
}

#define CALLBACK(name) \
    JNIEXPORT void JNICALL Java_com_zenbeno_QtFactory_QtFactoryActivity_##name(JNIEnv *env, jclass cls) \
    { logCallback(env, #name); }

#define PAID_CALLBACK(name) \
    JNIEXPORT void JNICALL Java_com_zenbeno_QtFactory_QtFactoryActivity_##name(JNIEnv *env, jclass cls, jdouble revenue) \
    { char message[64]; snprintf(message, sizeof message, #name " %g", revenue); logCallback(env, message); }

CALLBACK(onRVAvailable)
CALLBACK(onRVUnavailable)
CALLBACK(onRVAppeared)
CALLBACK(onRVDisappeared)
PAID_CALLBACK(onRVPaid)
CALLBACK(onReward)
CALLBACK(onFSAvailable)
CALLBACK(onFSUnavailable)
CALLBACK(onFSAppeared)
CALLBACK(onFSDisappeared)
PAID_CALLBACK(onFSPaid)
