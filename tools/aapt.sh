#!/usr/bin/env bash
# Packages the manifest, res/ and assets/ with aapt into target/kanjia.ap_, keeping the ids that
# the first commit's R.java gives: a copy of res/ gets a public.xml entry for each resource res/
# defines and an ids.xml declaring every R.id. No R.java is generated; the committed one stays.
set -euo pipefail
cd "$(dirname "$0")/.."
main=src/main
out=target/aapt
rm -rf "$out" && mkdir -p "$out" && cp -r $main/res "$out/res"
res=$out/res
mkdir -p "$res/values"
# "type name" of every resource that res/ defines
{
  for f in "$res"/*/*; do
    dir=${f%/*}; type=${dir##*/}; type=${type%%-*}; name=${f##*/}
    [ "$type" = values ] || echo "$type ${name%%.*}"
  done
  sed -nE 's/.*<(string|color|dimen|style|attr|drawable|string-array)[^>]* name="([^"]+)".*/\1 \2/p' "$res"/values*/*.xml |
    sed 's/^string-array /array /'
} | sort -u > "$out/defined.txt"
# "type name id" of every resource R.java names
awk '/static final class/ { type = $5 }
     /public static final int [A-Za-z0-9_]+ *=/ { sub(/;.*/, ""); split($0, a, "="); n = a[1]; sub(/.*int /, "", n); gsub(/ /, "", n); v = a[2]; gsub(/ /, "", v); printf "%s %s %d\n", type, n, v }' \
  $main/java/com/yt/kanjia/R.java > "$out/r.txt"
awk 'NR == FNR { defined[$1 " " $2] = 1; next }
     $1 == "id" || defined[$1 " " $2] { printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, $3 }' \
  "$out/defined.txt" "$out/r.txt" | { echo '<resources>'; cat; echo '</resources>'; } > "$res/values/public.xml"
awk '$1 == "id" { printf "  <item type=\"id\" name=\"%s\"/>\n", $2 }' "$out/r.txt" |
  { echo '<resources>'; cat; echo '</resources>'; } > "$res/values/ids.xml"
aapt package -f -M $main/AndroidManifest.xml -S "$res" -A $main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/kanjia.ap_
