#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml). It does what the Android Gradle plugin would:
# unpacks the AARs' classes into the class directories, makes R with Debian's aapt from the app's and
# the AARs' resources, copies the sources and the stand-ins to target/compile-src, builds the
# msaoaidsec stand-in library, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The class directories are made anew, so no class of an earlier build hides a missing one.
rm -rf $T/classes $T/test-classes
mkdir -p $T/classes $T/test-classes $T/aar-x $T/native

# 1. AAR classes: main AARs into target/classes, test-only AARs into target/test-classes.
unpack() { # aar, destination
  local aar=$1 dest=$2 name x
  name=$(basename "$aar" .aar); x=$T/aar-x/$name
  if [ ! -f "$x/.done" ]; then
  rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
  for jar in "$x/classes.jar" "$x"/libs/*.jar; do
    [ -f "$jar" ] || continue
    mkdir -p "$x/jar"; unzip -qo "$jar" -d "$x/jar"; rm -f "$x/jar/module-info.class"
  done
  if [ -d "$x/jar" ]; then
    for m in "$x"/jar/META-INF/*.kotlin_module; do [ -f "$m" ] && mv "$m" "$x/jar/META-INF/$name.kotlin_module"; done
  fi
  touch "$x/.done"
  fi
  if [ -d "$x/jar" ]; then cp -r "$x/jar/." "$dest/"; fi
}
for aar in $T/aar/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aar/all/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

# 2. Sources in the build: src/main/java and the stand-ins in stubs/.
rm -rf $T/compile-src; cp -r src/main/java $T/compile-src; cp -r stubs/mmkv/. stubs/msaoaidsec/java/. $T/compile-src/

# 3. Resources and R: the app's res first, then each main AAR's (aapt v1 wants <item type="id">
#    and knows no android:lStar), with an R class for every AAR package too.
res_args=(-S src/main/res); pkgs=()
for aar in $T/aar/main/*.aar; do
  x=$T/aar-x/$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    if [ ! -f "$x/.res-fixed" ]; then
      find "$x/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
        -e 's#<item name="android:lStar"[^<]*</item>##g' -e 's#android:lStar="[^"]*"##g' -e 's#<attr name="android:lStar"/>##g' {} +
      touch "$x/.res-fixed"
    fi
    res_args+=(-S "$x/res")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.cyrotor.salehousepms$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I $FRAMEWORK -J $T/compile-src --extra-packages "$extra" -F $T/resources.apk

# 4. The msaoaidsec stand-in: an empty shared library for System.loadLibrary.
[ -f $T/native/libmsaoaidsec.so ] || gcc -shared -fPIC -o $T/native/libmsaoaidsec.so stubs/msaoaidsec/msaoaidsec.c

# 5. Robolectric: the manifest and the resource APK.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.cyrotor.salehousepms
PROPS
