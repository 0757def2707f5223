/* Stand-in for the Cocos engine's native side of the plug-in framework (libcocos2djs):
 * the natives NativeInvoker calls. Log output and plug-in results go to Android's log
 * (android.util.Log.println, called back through JNI). */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define FRAMEWORK_VERSION "0.1.1"
#define TAG "SDKHubNative"
#define LOG_INFO 4 /* android.util.Log.INFO */

static void log_println(JNIEnv *env, jint priority, jstring tag, jstring msg) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL) return;
    jmethodID println = (*env)->GetStaticMethodID(env, log, "println",
            "(ILjava/lang/String;Ljava/lang/String;)I");
    if (println == NULL) return;
    (*env)->CallStaticIntMethod(env, log, println, priority, tag, msg);
}

/* Logs "<what> <pluginKey> <code> <msg>": what a host receives for a plug-in result. */
static void log_result(JNIEnv *env, const char *what, jstring key, jint code, jstring msg) {
    const char *k = key ? (*env)->GetStringUTFChars(env, key, NULL) : NULL;
    const char *m = msg ? (*env)->GetStringUTFChars(env, msg, NULL) : NULL;
    size_t n = strlen(what) + (k ? strlen(k) : 4) + (m ? strlen(m) : 4) + 32;
    char *line = malloc(n);
    if (line != NULL) {
        snprintf(line, n, "%s %s %d %s", what, k ? k : "null", (int) code, m ? m : "null");
    }
    if (k) (*env)->ReleaseStringUTFChars(env, key, k);
    if (m) (*env)->ReleaseStringUTFChars(env, msg, m);
    if (line == NULL) return;
    jstring text = (*env)->NewStringUTF(env, line);
    free(line);
    if (text == NULL) return;
    log_println(env, LOG_INFO, (*env)->NewStringUTF(env, TAG), text);
}

#define RESULT(name) \
    JNIEXPORT void JNICALL Java_com_cocos_sdkhub_framework_NativeInvoker_native##name( \
            JNIEnv *env, jclass cls, jstring key, jint code, jstring msg) { \
        log_result(env, #name, key, code, msg); \
    }

RESULT(OnUserResult)
RESULT(OnFeeResult)
RESULT(OnAdsResult)
RESULT(OnPushResult)
RESULT(OnCustomResult)

JNIEXPORT void JNICALL Java_com_cocos_sdkhub_framework_NativeInvoker_nativeOutputLog(
        JNIEnv *env, jclass cls, jint priority, jstring tag, jstring msg) {
    log_println(env, priority, tag, msg);
}

JNIEXPORT jstring JNICALL Java_com_cocos_sdkhub_framework_NativeInvoker_nativeGetFrameworkVersion(
        JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, FRAMEWORK_VERSION);
}

/* Decodes nothing: the string comes back as given. */
JNIEXPORT jstring JNICALL Java_com_cocos_sdkhub_framework_NativeInvoker_nativeDecode(
        JNIEnv *env, jclass cls, jstring str) {
    return str;
}

/* The engine's statistics are on. */
JNIEXPORT jboolean JNICALL Java_com_cocos_sdkhub_framework_NativeInvoker_nativeGetStatisticsStatus(
        JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}
