#!/bin/bash
# Unzips the AARs that Maven resolved (lists written by dependency:build-classpath),
# puts their classes on the class path, runs aapt v1 to make R.java for the app and every
# library package and the resource apk that Robolectric reads, and writes test_config.properties.
# usage: android-res.sh BASEDIR
set -euo pipefail
BASE=$(cd "$1" && pwd)
T="$BASE/target"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
R_OUT="$T/generated-sources/r"
CFG="$T/generated-test-resources/robolectric/com/android/tools"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$T/aars" "$R_OUT"
mkdir -p "$T/aars" "$R_OUT" "$T/classes" "$T/test-classes" "$CFG"

# aapt v1 has no navigation type: the app's res is linked from a copy in which the graphs of
# res/navigation sit under xml/, and R gets a navigation class with the same ids (after aapt below).
rm -rf "$T/app-res" && mkdir -p "$T/app-res" && cp -r "$BASE/src/main/res/." "$T/app-res/"
if [ -d "$T/app-res/navigation" ]; then
  mkdir -p "$T/app-res/xml" && mv "$T/app-res/navigation/"*.xml "$T/app-res/xml/" && rmdir "$T/app-res/navigation"
fi
RES_ARGS=(-S "$T/app-res")
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PKGS=()
# $1 = list file from build-classpath, $2 = class output dir
unpack() {
  [ -s "$1" ] || return 0
  { tr ":" "\n" < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    d="$T/aars/$(basename "$aar" .aar)"
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    echo "$d"
  done
}
# main-scope AARs (in Maven's resolution order) -> target/classes; test-only AARs -> target/test-classes
LIBS=$(unpack "$T/aar-main.list" "$T/classes")
unpack "$T/aar-test.list" "$T/test-classes" >/dev/null
rm -f "$T"/classes/module-info.class "$T"/test-classes/module-info.class
# framework-res.apk is API 29: drop library resources qualified for API 30+ (they name @android: resources
# aapt can't find, e.g. @android:color/system_neutral1_1000 in material 1.6.0 values-v31); on Robolectric's
# SDK 35 the unversioned resources are used instead.
find "$T/aars" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
# AAR res/ is aapt2 input; rewrite the aapt2-only forms that aapt v1 rejects:
#  <id name="x"/>                         -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format="f" name="android:x"/>    -> <attr name="android:x"/>     ("Attribute "android:x" has already been defined")
#  <dimen name="x">30%</dimen>            -> <item name="x" type="dimen" format="fraction">30%</item>  ("Fraction types not allowed")
find "$T/aars" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id\s+name="([^"]+)"\s*(/>|>\s*</id>)}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  s{(<attr\s+name="android:[^"]+")\s+format="[^"]*"}{$1}g;
  s{<dimen\s+name="([^"]+)">\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
for d in $LIBS; do
  if [ -d "$d/res" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -s "$d/R.txt" ]; then PKGS+=("$p"); fi
done
# aapt v1 rejects @id/x before the @+id/x that defines it (aapt2 allows it): declare every @+id up front
mkdir -p "$T/ids-res/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$T"/aars/*/res 2>/dev/null | cut -d/ -f2 | sort -u |
    sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$T/ids-res/values/ids.xml"
RES_ARGS+=(-S "$T/ids-res")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 29 -0 arsc \
  -M "$MANIFEST" -I "$FW" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$R_OUT" --extra-packages "$EXTRA" -F "$T/resources.ap_"
if [ -d "$BASE/src/main/res/navigation" ]; then
  find "$R_OUT" -name R.java -print0 | xargs -0 python3 -c '
import os, re, sys
names = sorted(os.path.splitext(f)[0] for f in os.listdir(sys.argv[1]) if f.endswith(".xml"))
for path in sys.argv[2:]:
    r = open(path).read()
    xml = re.search(r"public static final class xml \{(.*?)\n    \}", r, re.S).group(1)
    ids = dict(re.findall(r"int (\w+)=(0x[0-9a-f]+);", xml))
    cls = "    public static final class navigation {\n" + "".join(
        "        public static final int %s=%s;\n" % (n, ids[n]) for n in names) + "    }\n"
    open(path, "w").write(r[:r.rindex("}")] + cls + "}\n")
' "$BASE/src/main/res/navigation"
fi
cat > "$CFG/test_config.properties" <<EOP
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PKG
EOP
echo "android-res: $(echo "$LIBS" | wc -w) AARs, R for $APP_PKG + ${#PKGS[@]} library packages"
