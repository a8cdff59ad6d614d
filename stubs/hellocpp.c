/* Stand-in for the game's native library hellocpp (Cocos2d-x engine and game C++, not rebuilt):
   it implements HelloCpp's native methods and logs what each is handed through android.util.Log,
   tag "hellocpp", as the engine logs through logcat. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, int a, int b) {
	char message[64];
	snprintf(message, sizeof message, format, a, b);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "hellocpp"), (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_com_renlevio_Blade_HelloCpp_nativeInitMusic(JNIEnv *env, jclass c, jboolean isEnableSound) {
	say(env, isEnableSound ? "nativeInitMusic(true)" : "nativeInitMusic(false)", 0, 0);
}

JNIEXPORT void JNICALL Java_com_renlevio_Blade_HelloCpp_nativeAlertDialogCallback(JNIEnv *env, jclass c, jboolean isOK) {
	say(env, isOK ? "nativeAlertDialogCallback(true)" : "nativeAlertDialogCallback(false)", 0, 0);
}

JNIEXPORT void JNICALL Java_com_renlevio_Blade_HelloCpp_nativePayCallback(JNIEnv *env, jclass c, jint status, jint index) {
	say(env, "nativePayCallback(%d, %d)", status, index);
}
