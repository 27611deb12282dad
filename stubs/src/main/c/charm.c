/*
 * Stand-in for the app's native library "Charm" (libCharm on an iOS device), which CharmApplication
 * loads; built into libCharm.so so the iOS part runs on the desktop JVM. It answers as the device
 * does: notification types registered are kept and reported back through IOSNotificationsService,
 * and a scan delivers the text of the system property charm.scan.text (the stand-in's camera)
 * through IOSScanService.setResult; with the property unset the scan delivers nothing, as when
 * the user cancels. The picture natives have no Java receiver and do nothing.
 */
#include <jni.h>

static jlong registeredTypes;
static jclass notificationsClass, scanClass, systemClass;
static jmethodID getInstance, didRegisterUserNotificationSettings, setResult, getProperty;

static jclass globalClass(JNIEnv *env, const char *name) {
    jclass c = (*env)->FindClass(env, name);
    return c == NULL ? NULL : (*env)->NewGlobalRef(env, c);
}

JNIEXPORT void JNICALL Java_com_gluonhq_charm_down_ios_CharmApplication__1initIDs(JNIEnv *env, jclass cls) {
    if ((notificationsClass = globalClass(env, "com/gluonhq/charm/down/ios/notifications/IOSNotificationsService")) == NULL
            || (scanClass = globalClass(env, "com/gluonhq/charm/down/ios/IOSScanService")) == NULL
            || (systemClass = globalClass(env, "java/lang/System")) == NULL) {
        return;
    }
    getInstance = (*env)->GetStaticMethodID(env, notificationsClass, "getInstance",
            "()Lcom/gluonhq/charm/down/ios/notifications/IOSNotificationsService;");
    didRegisterUserNotificationSettings = (*env)->GetMethodID(env, notificationsClass,
            "didRegisterUserNotificationSettings", "(J)V");
    setResult = (*env)->GetStaticMethodID(env, scanClass, "setResult", "(Ljava/lang/String;)V");
    getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
}

JNIEXPORT void JNICALL Java_com_gluonhq_charm_down_ios_CharmApplication_registerForNotificationTypes(JNIEnv *env, jclass cls, jlong types) {
    registeredTypes = types;
    jobject service = (*env)->CallStaticObjectMethod(env, notificationsClass, getInstance);
    if (service != NULL) {
        (*env)->CallVoidMethod(env, service, didRegisterUserNotificationSettings, types);
    }
}

JNIEXPORT jlong JNICALL Java_com_gluonhq_charm_down_ios_CharmApplication_getCurrentRegisteredNotificationTypes(JNIEnv *env, jclass cls) {
    return registeredTypes;
}

JNIEXPORT void JNICALL Java_com_gluonhq_charm_down_ios_CharmApplication_scan(JNIEnv *env, jclass cls) {
    jstring text = (*env)->CallStaticObjectMethod(env, systemClass, getProperty,
            (*env)->NewStringUTF(env, "charm.scan.text"));
    if (text != NULL) {
        (*env)->CallStaticVoidMethod(env, scanClass, setResult, text);
    }
}

JNIEXPORT void JNICALL Java_com_gluonhq_charm_down_ios_CharmApplication_takePicture(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_gluonhq_charm_down_ios_CharmApplication_selectPicture(JNIEnv *env, jclass cls) {
}
