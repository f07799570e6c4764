#!/usr/bin/env bash
# Unpacks the module's AARs onto its class paths, compiles res/ with Debian's aapt into R and
# resources.ap_, and writes Robolectric's test_config.properties. Run by Maven in generate-sources.
set -euo pipefail
base=$(cd "${1:?usage: android-res.sh <module basedir>}" && pwd)
target=$(mkdir -p "${2:-$base/target}" && cd "${2:-$base/target}" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt=${AAPT:-aapt}
for tool in "$aapt" unzip; do
  command -v "$tool" >/dev/null 2>&1 || { echo "android-res.sh: '$tool' not found; run .ci/run or apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "android-res.sh: $framework not found" >&2; exit 1; }

manifest=$base/src/main/AndroidManifest.xml
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
res_args=(-S "$base/src/main/res")          # app first: the first -S wins on a clash
extra_packages=()

for scope in main test; do
  if [ "$scope" = main ]; then classes=$target/classes; else classes=$target/test-classes; fi
  mkdir -p "$classes"
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
      extra_packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"

gen=$target/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"
asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${extra_packages[@]}" | sort -u | paste -sd: -)

"$aapt" package -f -m --auto-add-overlay \
  ${extra:+--extra-packages "$extra"} \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" \
  -F "$target/resources.ap_"

props=$target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$props")"
cat > "$props" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
