#!/usr/bin/env bash
# Build step that pom.xml runs before compiling: puts the unpacked AARs' classes on the class path,
# makes R and the resource package with Debian's aapt, writes Robolectric's test_config.properties
# and makes the key store of the replacement server in stubs/server (password: $1).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
gen=$t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $gen
for a in $t/aar/*.aar $t/aar-test/*.aar; do unzip -qo "$a" -d "${a%.aar}"; done
for j in $t/aar/*/classes.jar; do unzip -qo "$j" -d $t/classes; done
for j in $t/aar-test/*/classes.jar; do unzip -qo "$j" -d $t/test-classes; done
res=()
packages=()
for d in $t/aar/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=videodownloader.hd.alldownloader
PROPERTIES
[ -f $t/stub.p12 ] || keytool -genkeypair -keystore $t/stub.p12 -storetype PKCS12 -storepass "$1" \
    -alias stub -keyalg RSA -dname CN=stubs -validity 3650 \
    -ext SAN=dns:api.dailymotion.com,dns:www.saveitoffline.com,dns:topvideodownloader.com
