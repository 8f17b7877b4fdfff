#!/bin/bash
# Android resources for the Maven build, run in generate-sources with target/ as its argument:
# unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes.jar
# contents on the class path (target/classes), runs Debian's aapt to write the R classes of the app
# and of every AAR with resources, and the resource apk that Robolectric reads through
# com/android/tools/test_config.properties.
set -euo pipefail
target=$1
src=$(cd "$target/.." && pwd)/src/main
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$target/classes" && jar xf "$dir/classes.jar")
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
rm -rf "$target/classes/META-INF"
aapt package -f -m --auto-add-overlay \
    -M "$src/AndroidManifest.xml" \
    -S "$src/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$src/AndroidManifest.xml
android_custom_package=com.zalralia.calculadorahc
PROPS
