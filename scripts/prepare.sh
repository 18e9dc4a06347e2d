#!/bin/bash
# generate-sources step of pom.xml: unpacks the AARs (classes onto the class path, res/ for aapt),
# builds the course database asset from src/main/db/*.sql, runs Debian's aapt for R and the
# resource package, and copies the sources that are in the build into target/src-java.
# Arguments: framework-res.apk, comma-separated paths under src/main/java left out of the build.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK="$1"
EXCLUDED="${2:-}"
EXCLUDED_TESTS="${3:-}"
T=target
rm -rf $T/src-java $T/src-test $T/assets $T/classes $T/kotlin-classes
mkdir -p $T/aars-x $T/aar-classes $T/src-java $T/assets/databases

RES_ARGS=()
PKGS="lib.wordbit:lib.page.core"
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  d=$T/aars-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d $T/aar-classes -x 'META-INF/MANIFEST.MF' 2>/dev/null
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $T/aar-classes -x 'META-INF/MANIFEST.MF' 2>/dev/null; done
    # Debian's aapt knows <item type="id"> but not the newer <id> tag
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
# a fresh target/classes each build, so classes of files now left out don't linger
cp -r $T/aar-classes $T/classes

# course database: every src/main/db/NAME.sql becomes assets/databases/NAME.db
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for sql in src/main/db/*.sql; do
  [ -e "$sql" ] || continue
  python3 - "$sql" "$T/assets/databases/$(basename "$sql" .sql).db" <<'PY'
import sqlite3, sys, os
if os.path.exists(sys.argv[2]): os.remove(sys.argv[2])
con = sqlite3.connect(sys.argv[2])
con.executescript(open(sys.argv[1], encoding='utf-8').read())
con.commit(); con.close()
PY
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -A $T/assets -I "$FRAMEWORK" --custom-package lib.lannovik --extra-packages "$PKGS" \
  -J $T/src-java -F $T/app-res.apk

cp -r src/main/java/. $T/src-java/
[ -d stubs ] && cp -r stubs/. $T/src-java/
IFS=, read -ra EX <<< "$(echo "$EXCLUDED" | tr -d "\n ")"
for f in "${EX[@]}"; do
  f=$(echo "$f" | tr -d '[:space:]')
  [ -n "$f" ] && rm -rf "$T/src-java/$f"
done

# tests: src/test/java into target/src-test less the ones that need classes still left out
mkdir -p $T/src-test
[ -d src/test/java ] && cp -r src/test/java/. $T/src-test/
IFS=, read -ra EX <<< "$(echo "$EXCLUDED_TESTS" | tr -d "\n ")"
for f in "${EX[@]}"; do
  [ -n "$f" ] && rm -rf "$T/src-test/$f"
done
exit 0
