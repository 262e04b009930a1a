#!/usr/bin/env bash
# Build step run by pom.xml in generate-sources: unpacks the androidx aars that Maven copied to
# target/aar, puts their classes in the class folders, makes R and target/resources.ap_ with
# Debian's aapt, and writes the config that tells Robolectric where the manifest and apk are.
# Argument: the framework-res.apk that aapt compiles against.
set -euo pipefail
cd "$(dirname "$0")/../.."
framework_res="$1"
out=target
rm -rf "$out/aar/unpacked" "$out/generated-sources/r"
mkdir -p "$out/aar/unpacked" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

res_dirs=(-S src/main/res)
packages=()
unpack() { # aar, class folder
    local dir="$out/aar/unpacked/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    echo "$dir"
}
for aar in "$out"/aar/main/*.aar; do
    dir=$(unpack "$aar" "$out/classes")
    [ -d "$dir/res" ] || continue
    # aapt1 takes ids only as <item type="id" .../>
    find "$dir/res" -name '*.xml' -path '*values*' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$out"/aar/test/*.aar; do
    unpack "$aar" "$out/test-classes" > /dev/null
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    "${res_dirs[@]}" -A src/main/assets -J "$out/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.ixlarel.unitconverter
PROPS
