#!/usr/bin/env bash
# Unpacks the AARs that Maven copies to target/aar (its initialize phase), links the app's and their resources with
# Debian's aapt (R for the app and each library package, and the resource package that
# Robolectric's binary mode reads), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aar
gen=target/generated-sources/r
mkdir -p "$gen" target/test-classes/com/android/tools
res_args=() packages=()
# The AARs' classes.jar are system-scope dependencies, so Maven resolves nothing else before they
# exist: the first run copies them with the initialize phase alone.
ls "$aars"/*.aar >/dev/null 2>&1 || mvn -q -B initialize
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        # aapt v1 links against API 29 and knows neither android:lStar (androidx.core 1.7 and
        # later) nor the short <id name=".."/> form of newer AARs.
        { grep -rlE 'android:lStar|<id ' "$dir" --include=*.xml || true; } |
            xargs -r sed -i -e '/<attr name="android:lStar"/d' -e 's/android:lStar="[^"]*"//' -e 's/<id name=/<item type="id" name=/'
    fi
    [ -f "$dir/classes.jar" ] || (cd "$dir" && jar cf classes.jar -C /dev/null . 2>/dev/null || true)
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F target/app.ap_ -J "$gen"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/app.ap_
android_custom_package=cn.sollelor.flashlight
PROPS
