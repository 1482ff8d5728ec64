#!/usr/bin/env bash
# A developer's quick check, beside the Maven build: compiles the given Java sources, and whatever they use from
# src/main/java and stubs/, into OUT, against the class path that the last `mvn generate-sources` prepared in target/.
# R and R2 are made anew in OUT/gen from the resources as they are now.
# With KOTLIN_FOLDERS="a/b c/d" (folders under src/main/java) their Kotlin is compiled first into OUT/kotlin.
# Usage: [KOTLIN_FOLDERS=...] build/check.sh OUT FILE_OR_FOLDER...
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=$(realpath -m "$1"); shift
mkdir -p "$OUT/gen" "$OUT/classes"
kout=""
[ -n "${KOTLIN_FOLDERS:-}" ] && kout="$OUT/kotlin"
ONLY_R=1 GEN="$OUT/gen" RES_APK="$OUT/resources.ap_" KOTLIN_OUT="$kout" bash build/android.sh > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; exit 1; }
[ $# -eq 0 ] && exit 0
files=()
for f in "$@"; do
  if [ -d "$f" ]; then while IFS= read -r x; do files+=("$x"); done < <(find "$f" -name '*.java'); else files+=("$f"); fi
done
javac -nowarn -Xmaxerrs 1000 -encoding UTF-8 --release 17 -d "$OUT/classes" -implicit:class \
  -cp "$(cat target/compile.classpath):target/aar-classes:${kout:-target/kotlin-classes}" \
  -sourcepath "src/main/java:stubs:$OUT/gen" "${files[@]}"
