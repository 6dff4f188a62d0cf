#!/usr/bin/env bash
# The resource step of the build (run by maven-antrun-plugin at generate-sources):
# unzips each AAR's classes.jar into target/classes and its res/ into its own folder, pins the ids of
# com/valrodor/weather/R$id.java in the table, runs Debian's aapt over the app's and the AARs' res/, and
# writes the file through which Robolectric finds the table and the manifest.
# Usage: scripts/resources.sh <project R packages, colon-separated> [output folder, default target]
set -euo pipefail
extra="$1"
out=$(realpath -m "${2:-target}")
base=$(pwd)
mkdir -p "$out/classes" "$out/aar-classes" "$out/aar-res" "$out/generated-res/values" "$out/generated-sources/r" \
  "$out/test-classes/com/android/tools"

res_args=(-S src/main/res -S "$out/generated-res")
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-res/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$out/aar-classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    extra="$extra:$pkg"
  fi
done
cp -r "$out/aar-classes/." "$out/classes/"

# Pins: every id of R$id.java keeps its number in the table.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  sed -n 's/.*int \([A-Za-z0-9_]*\)=\(0x[0-9a-f]*\);.*/  <item type="id" name="\1"\/>\n  <public type="id" name="\1" id="\2"\/>/p' \
    'src/main/java/com/valrodor/weather/R$id.java'
  echo '</resources>'
} > "$out/generated-res/values/public_ids.xml"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -F "$out/resources.ap_" -J "$out/generated-sources/r" --extra-packages "$extra"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.valrodor.weather
PROPS
