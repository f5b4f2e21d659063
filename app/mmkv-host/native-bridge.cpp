// Host (Linux x86_64/aarch64) JNI binding of the MMKV AAR's Java class com.tencent.mmkv.MMKV to
// MMKV's own C++ core (built from source by build.sh), so that code using MMKV runs in the
// Robolectric tests: the AAR ships the library built for Android (bionic) only. Binds the natives
// that opening an instance and string/bytes values, keys, removal and clearing use; the others
// stay unbound (UnsatisfiedLinkError if called).
#include "MMKV.h"
#include <jni.h>
#include <string>
#include <vector>

using std::string;

static string toString(JNIEnv *env, jstring s) {
    if (!s) {
        return "";
    }
    const char *c = env->GetStringUTFChars(s, nullptr);
    string result(c);
    env->ReleaseStringUTFChars(s, c);
    return result;
}

static MMKV *instance(jlong handle) {
    return reinterpret_cast<MMKV *>(handle);
}

static MMKV *instance(JNIEnv *env, jobject self) {
    jfieldID field = env->GetFieldID(env->GetObjectClass(self), "nativeHandle", "J");
    return instance(env->GetLongField(self, field));
}

extern "C" {

JNIEXPORT void JNICALL Java_com_tencent_mmkv_MMKV_jniInitialize(JNIEnv *env, jclass, jstring rootDir, jstring,
                                                                 jint logLevel, jboolean) {
    MMKV::initializeMMKV(toString(env, rootDir), (MMKVLogLevel) logLevel);
}

JNIEXPORT jlong JNICALL Java_com_tencent_mmkv_MMKV_getMMKVWithID(JNIEnv *env, jclass, jstring mmapID, jint mode,
                                                                  jstring cryptKey, jstring rootPath,
                                                                  jlong expectedCapacity) {
    string key = toString(env, cryptKey);
    string path = toString(env, rootPath);
    MMKV *kv = MMKV::mmkvWithID(toString(env, mmapID), (MMKVMode) mode, key.empty() ? nullptr : &key,
                                path.empty() ? nullptr : &path, (size_t) expectedCapacity);
    return (jlong) kv;
}

// One process on the host: the mode an instance was opened with always holds.
JNIEXPORT jboolean JNICALL Java_com_tencent_mmkv_MMKV_checkProcessMode(JNIEnv *, jclass, jlong) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_tencent_mmkv_MMKV_encodeString(JNIEnv *env, jobject, jlong handle, jstring key,
                                                                    jstring value) {
    if (!key) {
        return JNI_FALSE;
    }
    if (!value) {
        instance(handle)->removeValueForKey(toString(env, key));
        return JNI_TRUE;
    }
    return instance(handle)->set(toString(env, value), toString(env, key));
}

JNIEXPORT jstring JNICALL Java_com_tencent_mmkv_MMKV_decodeString(JNIEnv *env, jobject, jlong handle, jstring key,
                                                                   jstring defaultValue) {
    string value;
    if (key && instance(handle)->getString(toString(env, key), value)) {
        return env->NewStringUTF(value.c_str());
    }
    return defaultValue;
}

JNIEXPORT jboolean JNICALL Java_com_tencent_mmkv_MMKV_encodeBytes(JNIEnv *env, jobject, jlong handle, jstring key,
                                                                   jbyteArray value) {
    if (!key) {
        return JNI_FALSE;
    }
    if (!value) {
        instance(handle)->removeValueForKey(toString(env, key));
        return JNI_TRUE;
    }
    jsize length = env->GetArrayLength(value);
    jbyte *bytes = env->GetByteArrayElements(value, nullptr);
    mmkv::MMBuffer buffer(bytes, (size_t) length, mmkv::MMBufferNoCopy);
    bool done = instance(handle)->set(buffer, toString(env, key));
    env->ReleaseByteArrayElements(value, bytes, JNI_ABORT);
    return done;
}

JNIEXPORT jbyteArray JNICALL Java_com_tencent_mmkv_MMKV_decodeBytes(JNIEnv *env, jobject, jlong handle, jstring key) {
    mmkv::MMBuffer value;
    if (!key || !instance(handle)->getBytes(toString(env, key), value)) {
        return nullptr;
    }
    jbyteArray result = env->NewByteArray((jsize) value.length());
    env->SetByteArrayRegion(result, 0, (jsize) value.length(), (const jbyte *) value.getPtr());
    return result;
}

// An instance without keys gives null, as the Java callers expect.
JNIEXPORT jobjectArray JNICALL Java_com_tencent_mmkv_MMKV_allKeys(JNIEnv *env, jobject, jlong handle,
                                                                   jboolean filterExpire) {
    std::vector<string> keys = instance(handle)->allKeys(filterExpire);
    if (keys.empty()) {
        return nullptr;
    }
    jobjectArray result = env->NewObjectArray((jsize) keys.size(), env->FindClass("java/lang/String"), nullptr);
    for (size_t i = 0; i < keys.size(); i++) {
        jstring s = env->NewStringUTF(keys[i].c_str());
        env->SetObjectArrayElement(result, (jsize) i, s);
        env->DeleteLocalRef(s);
    }
    return result;
}

JNIEXPORT void JNICALL Java_com_tencent_mmkv_MMKV_removeValueForKey(JNIEnv *env, jobject, jlong handle, jstring key) {
    if (key) {
        instance(handle)->removeValueForKey(toString(env, key));
    }
}

JNIEXPORT void JNICALL Java_com_tencent_mmkv_MMKV_clearAll(JNIEnv *env, jobject self) {
    instance(env, self)->clearAll();
}

}
