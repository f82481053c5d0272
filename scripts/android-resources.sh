#!/usr/bin/env bash
# Turns the AARs that Maven copied into target/aars into classes and resources: unpacks their
# classes onto the class path, mends the resources that aapt v1 rejects, runs aapt over the app's
# res/ and every library's, and writes one R class for each library package.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/generated-sources/r" "$t/classes" "$t/test-classes"

unpack() { # aar, class output folder
  local d="$t/aar-unpacked/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
  done
  return 0
}
for aar in "$t"/aars/main/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

# aapt v1 (API 29) rejects a few things newer AARs write.
for d in "$t"/aar-unpacked/*/res; do
  find "$d" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
    -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
  find "$d" -path '*/layout*' -name '*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
done

# The first -S wins: the app first, then dependents before their dependencies.
order="qmui BaseRecyclerViewAdapterHelper glide gifdecoder butterknife butterknife-runtime eventbus
  material viewpager2 appcompat appcompat-resources constraintlayout swiperefreshlayout
  coordinatorlayout recyclerview fragment activity transition cardview dynamicanimation
  vectordrawable-animated vectordrawable viewpager customview drawerlayout loader
  savedstate lifecycle-viewmodel-savedstate lifecycle-viewmodel lifecycle-livedata
  lifecycle-livedata-core lifecycle-runtime exifinterface tracing annotation-experimental core"
dirs=()
for n in $order; do [ -d "$t/aar-unpacked/$n/res" ] && dirs+=("$t/aar-unpacked/$n/res"); done
for aar in "$t"/aars/main/*.aar; do
  d="$t/aar-unpacked/$(basename "$aar" .aar)/res"
  [ -d "$d" ] && [[ " ${dirs[*]} " != *" $d "* ]] && dirs+=("$d")
done
args=()
for d in "${dirs[@]}"; do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${args[@]}" -A src/main/assets -J "$t/generated-sources/r" \
  --extra-packages tai.mengzhu.circle --output-text-symbols "$t" -F "$t/resources.ap_"

libs=()
for d in "$t"/aar-unpacked/*; do
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    libs+=("$pkg=$d/R.txt")
  fi
done
java scripts/LibraryR.java "$t/R.txt" "$t/generated-sources/r" "${libs[@]}"
