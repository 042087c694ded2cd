#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes,
# and makes R (one per package, same ids) plus the ButterKnife R2 copies with Debian's aapt.
# Also writes Robolectric's test_config.properties so tests load the same resources.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/aar-x" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

res_args=()
pkgs=()
for aar in "$t"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$t/aar-x/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes"
    for jar in "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$t/classes"
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done

# AARs only the tests use (Robolectric's androidx.test): their classes go to target/test-classes.
for aar in "$t"/aar-test/*.aar; do
  [ -e "$aar" ] && [ ! -e "$t/aar/$(basename "$aar")" ] || continue
  unzip -qo "$aar" classes.jar -d "$t/aar-x/test" && unzip -qo "$t/aar-x/test/classes.jar" -d "$t/test-classes"
done

# The app's own parts each import an R of their own package.
pkgs+=(com.soltefen.login com.soltefen.user com.soltefen.easeim com.soltefen.active com.soltefen.news
       com.soltefen.video me.jessyan.armscomponent.commonres com.hyphenate.easeui)
extra=$(IFS=:; echo "${pkgs[*]}")

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$t/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -F "$t/resources.ap_"

# ButterKnife's R2: a copy of the part's R under the name R2.
for part in login user easeim active news; do
  d="$t/generated-sources/r/com/soltefen/$part"
  sed -e 's/\bclass R\b/class R2/' -e 's/\bR()/R2()/' "$d/R.java" > "$d/R2.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.soltefen.mulan7039
EOF
