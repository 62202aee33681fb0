#!/usr/bin/env bash
# Unpacks the libraries' aars (copied to $1/aars by the dependency plugin) and compiles the resources.
#  - every aar's classes.jar is merged into $1/classes, so that this module's jar carries them;
#  - every aar's res/ goes to $1/lib-res/<name>, with the rewrites that Debian's aapt (v1) needs (its API 29
#    framework lacks android:lStar: a library attr of the same R field name stands for it, never set);
#  - aapt compiles the app's res with all of them into $1/app.ap_ and writes R for the manifest package,
#    each library's package and each package the app's code imports an R from, to $1/generated-sources/r;
#  - com/android/tools/test_config.properties tells Robolectric where the resource apk and manifest are.
set -euo pipefail
out=$(cd "$1" && pwd)
here=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$here")
framework=/usr/share/android-framework-res/framework-res.apk
# Packages the app's code imports an R from, beside the manifest's own.
app_packages="app:res:app.res:resources:common:design:nz.co.syvorix.common"

rm -rf "$out/lib-res" "$out/generated-sources/r" "$out/unpacked"
mkdir -p "$out/classes" "$out/lib-res" "$out/generated-sources/r" "$out/unpacked"
packages=()
res_args=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/unpacked/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        mv "$dir/res" "$out/lib-res/$name"
        find "$out/lib-res/$name" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' \
            -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#g' {} +
        find "$out/lib-res/$name" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$out/lib-res/$name")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}"):$app_packages
# the app's assets (src/main/assets) go into the resource apk, where Robolectric reads them
assets_args=()
[ -d "$root/src/main/assets" ] && assets_args=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets_args[@]}" \
    -I "$framework" -F "$out/app.ap_" -J "$out/generated-sources/r" --extra-packages "$extra"

mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.bp.bpmenz
PROPS
