#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Inputs: target/aars-main.txt and target/aars-test.txt,
# written by maven-dependency-plugin:build-classpath (AAR paths in Maven's resolution order).
#  1. unzips every AAR under target/aars/NNN-name/
#  2. copies the contents of each AAR's classes.jar and libs/*.jar into target/classes
#     (compile/runtime AARs) or target/test-classes (test-only AARs such as androidx.test:monitor),
#     so that Maven's own compile and test class paths see them
#  3. runs aapt (v1) over src/main/res plus every compile AAR's res/, writing R.java for the app
#     package and for every library package that has resources, target/R.txt and target/resources.ap_
#  4. packages the same resources once more under the tablet app's package name (com.dorbelia.pad, the same
#     resource table) as target/resources-pad.ap_, which the tablet's tests read (start/devserver/PadTestRunner)
# Usage: aars-aapt.sh BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_RES_APK [MODULE_PACKAGES a:b:c]
#  (module packages: the app's own packages that take R from the same resource table)
set -euo pipefail
trap 'echo "aars-aapt.sh: failed at line $LINENO" >&2' ERR
BASE=$1; OUT=$2; PKG=$3; FRAMEWORK=$4; MODULES=${5:-}
AARS=$OUT/aars
GEN=$OUT/generated-sources/aapt
STAGE=$OUT/aar-classes
STAMP=$OUT/aars-aapt.stamp

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "aars-aapt.sh: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "aars-aapt.sh: missing $FRAMEWORK (apt-get install android-framework-res)" >&2; exit 1; }

# skip when nothing changed since the last run
state=$( { cat "$OUT"/aars-main.txt "$OUT"/aars-test.txt 2>/dev/null; echo "$PKG $FRAMEWORK $MODULES";
           find "$BASE/src/main/res" "$BASE/src/main/assets" "$BASE/src/main/AndroidManifest.xml" "$0" -type f -printf '%p %T@ %s\n' | sort; } | sha1sum )
first=$(head -1 "$STAGE/main.list" 2>/dev/null || true)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$state" ] && [ -f "$OUT/resources.ap_" ] && [ -f "$OUT/resources-pad.ap_" ] && [ -d "$GEN" ] \
   && { [ -z "$first" ] || [ -f "$OUT/classes/$first" ]; }; then
  exit 0
fi
rm -f "$STAMP"
# the classes inline R's numbers, and the generated R reaches javac only through its source path (R.java is excluded):
# forget the compiler's incremental state so that every class is compiled again against the new R
rm -rf "$OUT/maven-status/maven-compiler-plugin"

# remove the library classes that the previous run copied (no stale classes after a version change)
for kind in main test; do
  dest=$OUT/classes; if [ $kind = test ]; then dest=$OUT/test-classes; fi
  if [ -f "$STAGE/$kind.list" ] && [ -d "$dest" ]; then (cd "$dest" && xargs -r -d '\n' rm -f < "$STAGE/$kind.list"); fi
done
rm -rf "$AARS" "$GEN" "$STAGE"
mkdir -p "$AARS" "$GEN" "$STAGE/main" "$STAGE/test" "$OUT/classes" "$OUT/test-classes"

res_args=(-S "$BASE/src/main/res")
extra=()
libs=()
if [ -n "$MODULES" ]; then IFS=: read -r -a extra <<< "$MODULES"; fi
seen=" "
n=0
for kind in main test; do
  list=$OUT/aars-$kind.txt
  if [ ! -s "$list" ]; then continue; fi
  IFS=: read -r -a paths <<< "$(tr -d '\n' < "$list")"
  for aar in "${paths[@]}"; do
    if [ -z "$aar" ] || [[ "$seen" == *" $aar "* ]]; then continue; fi   # test list repeats the main AARs
    seen="$seen$aar "
    n=$((n+1))
    d=$AARS/$(printf '%03d-%s' $n "$(basename "$aar" .aar)")
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    # -n: never overwrite, so a class found in two AARs comes from the first in resolution order
    if [ -f "$d/classes.jar" ]; then unzip -q -n "$d/classes.jar" -d "$STAGE/$kind"; fi
    for j in "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -n "$j" -d "$STAGE/$kind"; fi
    done
    if [ $kind = main ]; then
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt v1 reads <attr name="android:foo" format="..."/> inside a declare-styleable as a second
        # definition of the framework attribute ("Attribute "android:alpha" has already been defined"),
        # and knows no <id name="x"/> shorthand ("Found tag id where item is expected"); aapt2 allows both.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
          -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
          -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
        res_args+=(-S "$d/res")
      fi
      # the classes.jar holds no R classes: generate one for every library package that has symbols
      if [ -s "$d/R.txt" ]; then
        p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        if [ -n "$p" ] && [ "$p" != "$PKG" ]; then extra+=("$p"); libs+=("$p"); fi
      fi
    fi
  done
done

for kind in main test; do
  dest=$OUT/classes; if [ $kind = test ]; then dest=$OUT/test-classes; fi
  rm -rf "$STAGE/$kind/META-INF/MANIFEST.MF" "$STAGE/$kind"/META-INF/*.SF "$STAGE/$kind"/META-INF/*.RSA "$STAGE/$kind"/META-INF/*.DSA
  (cd "$STAGE/$kind" && find . -type f | sed 's|^\./||') > "$STAGE/$kind.list"
  cp -a "$STAGE/$kind/." "$dest/"
done

extra_pkgs=""
if [ ${#extra[@]} -gt 0 ]; then extra_pkgs=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -); fi
cmd=(aapt package -f -m --auto-add-overlay
     -M "$BASE/src/main/AndroidManifest.xml"
     -I "$FRAMEWORK"
     "${res_args[@]}"
     -A "$BASE/src/main/assets"
     ${extra_pkgs:+--extra-packages "$extra_pkgs"}
     -J "$GEN"
     --output-text-symbols "$OUT"
     -F "$OUT/resources.ap_")
printf '%q ' "${cmd[@]}" > "$OUT/aapt.cmd"; echo >> "$OUT/aapt.cmd"
if ! "${cmd[@]}" > "$OUT/aapt.log" 2>&1; then
  cat "$OUT/aapt.log" >&2
  echo "aars-aapt.sh: aapt failed; command in $OUT/aapt.cmd" >&2
  exit 1
fi
# the tablet app: the same manifest and resource table, its package renamed (DeviceInfoUtils.isPad() reads it) and
# its FileProvider named after it (target/pad/AndroidManifest.xml, which start/devserver/PadTestRunner reads)
mkdir -p "$OUT/pad"; sed 's/com\.dorbelia\.mobile\.fileprovider/com.dorbelia.pad.fileprovider/' "$BASE/src/main/AndroidManifest.xml" > "$OUT/pad/AndroidManifest.xml"
pad=(aapt package -f --auto-add-overlay -M "$OUT/pad/AndroidManifest.xml" -I "$FRAMEWORK" "${res_args[@]}"
     -A "$BASE/src/main/assets" --rename-manifest-package com.dorbelia.pad -F "$OUT/resources-pad.ap_")
if ! "${pad[@]}" > "$OUT/aapt-pad.log" 2>&1; then
  cat "$OUT/aapt-pad.log" >&2
  exit 1
fi
# the libraries' R classes: no source file names them, so javac's source path never compiles them, but
# the libraries' own classes load them at run time (androidx.appcompat.R$attr ...)
lib_r=()
for p in "${libs[@]}"; do f="$GEN/${p//.//}/R.java"; if [ -f "$f" ]; then lib_r+=("$f"); fi; done
if [ ${#lib_r[@]} -gt 0 ]; then javac -nowarn -encoding UTF-8 -d "$OUT/classes" "${lib_r[@]}"; fi
echo "$state" > "$STAMP"
