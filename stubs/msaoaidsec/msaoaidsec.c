/* Stand-in for the device-id SDK's native library libmsaoaidsec.so, which is built for Android
 * devices only. It is empty: MyApplication's System.loadLibrary("msaoaidsec") only needs it to load. */
