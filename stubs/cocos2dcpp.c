/* Stand-in for the game's native library (libcocos2dcpp): the real one is the cocos2d-x game itself.
 * It takes the results that Sleepymouse sends to the native side and logs each one through
 * android.util.Log.d under the tag "cocos2dcpp", as "j2cResult(9, 1, 2)" or "j2cResultStr(16, 1.0)". */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_zenrerix_sleepymouse_Sleepymouse_j2cResult(JNIEnv *env, jobject self, jint event, jint result, jint extra)
{
    char line[64];
    snprintf(line, sizeof line, "j2cResult(%d, %d, %d)", event, result, extra);
    logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_zenrerix_sleepymouse_Sleepymouse_j2cResultStr(JNIEnv *env, jobject self, jint event, jstring param)
{
    char line[512];
    const char *text = param ? (*env)->GetStringUTFChars(env, param, NULL) : NULL;
    snprintf(line, sizeof line, "j2cResultStr(%d, %s)", event, text ? text : "null");
    if (text) (*env)->ReleaseStringUTFChars(env, param, text);
    logLine(env, line);
}
