#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (classes into target/classes, test AARs into
# target/test-classes) and compiles the app's and the libraries' resources with Debian's aapt into
# the resource table and R classes that Robolectric loads. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
res_args=() packages=()
unz() { unzip -qqo "$@"; }
unpack() { # aar-dir classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    x=$T/aar-x/$(basename "$aar" .aar)
    mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unz "$x/classes.jar" -d "$2"
    for jar in "$x"/libs/*.jar; do [ -e "$jar" ] && unz "$jar" -d "$2"; done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      # aapt 1 rejects <id name="x"/> and lacks android:lStar in API 29's framework-res.
      find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' -e '/android:lStar/d' {} +
      res_args+=(-S "$x/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_ >/dev/null
# The app's hand-written R.java stays its R: the generated one must agree with it, then goes.
gen=$T/generated-sources/r/com/melneria/whatcut/R.java
python3 - "$gen" src/main/java/com/melneria/whatcut/R.java <<'PY'
import re, sys
def ids(path):
    out, kind = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m: kind = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
        if m and kind: out[(kind, m.group(1))] = int(m.group(2), 16)
    return out
gen, given = ids(sys.argv[1]), ids(sys.argv[2])
bad = [f"R.{k}.{n}: given {given[(k, n)]:#x}, aapt {v:#x}" for (k, n), v in gen.items() if (k, n) in given and given[(k, n)] != v]
if bad: sys.exit("resource ids differ from R.java:\n" + "\n".join(bad))
PY
rm "$gen"
# androidx.core reads this field, whose attribute API 29's framework-res lacks: point it at lStar.
core=$T/generated-sources/r/androidx/core/R.java
sed -i -E 's#(public static int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1 public static int ColorStateListItem_android_lStar=\2;#' "$core"
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.melneria.whatcut
PROPS
