/* Stand-in for the native game library "MyGame" (the Cocos2d-x game itself is not rebuilt):
 * the five JNI functions that TheKingOfBKMon declares, each printing one line of what it got. */
#include <jni.h>
#include <stdio.h>

#define FN(name) JNICALL Java_com_evvolia_backgammon_TheKingOfBKMon_##name

static void print_bytes(JNIEnv *env, jbyteArray a, int count) {
    jbyte *b = (*env)->GetByteArrayElements(env, a, NULL);
    jsize n = (*env)->GetArrayLength(env, a);
    for (int i = 0; i < n && i < count; i++) printf(" %d", b[i]);
    (*env)->ReleaseByteArrayElements(env, a, b, JNI_ABORT);
}

static void print_text(JNIEnv *env, jbyteArray a) {
    jbyte *b = (*env)->GetByteArrayElements(env, a, NULL);
    printf(" %.*s", (int) (*env)->GetArrayLength(env, a), (const char *) b);
    (*env)->ReleaseByteArrayElements(env, a, b, JNI_ABORT);
}

JNIEXPORT void FN(setGooPlayCloudData)(JNIEnv *env, jclass c, jint win, jint lose, jbyteArray achieve) {
    printf("MyGame setGooPlayCloudData %d %d", win, lose);
    print_bytes(env, achieve, 6);
    printf("\n");
    fflush(stdout);
}

JNIEXPORT void FN(setCountryLang)(JNIEnv *env, jclass c, jbyteArray country, jbyteArray lang) {
    printf("MyGame setCountryLang");
    print_text(env, country);
    print_text(env, lang);
    printf("\n");
    fflush(stdout);
}

JNIEXPORT void FN(setGooPlayMessage)(JNIEnv *env, jclass c, jbyteArray msg) {
    printf("MyGame setGooPlayMessage");
    print_bytes(env, msg, 2);
    printf("\n");
    fflush(stdout);
}

JNIEXPORT void FN(setGooPlayOppScore)(JNIEnv *env, jclass c, jbyteArray name, jint win, jint lose) {
    printf("MyGame setGooPlayOppScore");
    print_text(env, name);
    printf(" %d %d\n", win, lose);
    fflush(stdout);
}

JNIEXPORT void FN(alarmExecute)(JNIEnv *env, jclass c) {
    printf("MyGame alarmExecute\n");
    fflush(stdout);
}
