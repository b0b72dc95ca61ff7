/* Stand-in for the native "game" library (the cocos2d-x engine and the gameplay): each call prints that it ran. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_jp_velmetor_moguo02_mogumogu_jniTest(JNIEnv *env, jclass cls, jint ad) {
	printf("game: jniTest(%d)\n", (int)ad);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_jp_velmetor_moguo02_mogumogu_jniSave(JNIEnv *env, jclass cls) {
	printf("game: jniSave()\n");
	fflush(stdout);
}
