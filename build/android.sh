#!/usr/bin/env bash
# The Android steps of the Maven build (pom.xml runs this in generate-sources):
#  1. each AAR on the test class path (a superset of the compile one): classes.jar and libs/*.jar into $TARGET/aar-classes, res/ kept for aapt;
#     the classes that name the old support library are rewritten to androidx (build/Jetify.java, as Jetifier);
#  2. Debian's aapt: R for the app's package and every R package that the code or a library uses, and the resource apk;
#  3. the ButterKnife R2 classes that the code imports, copied from R as the ButterKnife plugin would; R and R2 compiled
#     into $TARGET/r-classes, where the Kotlin compiler (step 5) and javac both find them;
#  4. Robolectric's test_config.properties (manifest, resource apk, assets);
#  5. Kotlin 1.7.21 (embeddable compiler with kotlin-android-extensions) for the folders in $KOTLIN_FOLDERS, with the
#     Kotlin stand-ins of stubs/.
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$(pwd)
TARGET=${TARGET:-$BASE/target}
ANDROID_PACKAGE=${ANDROID_PACKAGE:-com.solvitia.jxlxandroid}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
CP=$(cat "$TARGET/compile.classpath")

# 1. AARs
mkdir -p "$TARGET/aar" "$TARGET/aar-classes"
packages=""
res_args=()
for aar in $(cat "$TARGET/test.classpath" | tr ':' '\n' | grep '\.aar$'); do
  name=$(basename "$aar" .aar)
  dir="$TARGET/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    rm -f "$TARGET/aar-classes/.jetified"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$TARGET/aar-classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    for lib in "$dir"/libs/*.jar; do
      [ -f "$lib" ] && unzip -qq -o "$lib" -d "$TARGET/aar-classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
    done
    [ -d "$dir/res" ] && python3 build/aar-res.py "$dir/res"
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
# the libraries that still name the old support library, rewritten to androidx as Jetifier would (once)
if [ ! -f "$TARGET/aar-classes/.jetified" ]; then
  GSON=$(echo "$CP" | tr ':' '\n' | grep '/gson-[0-9.]*\.jar$' | head -1)
  java -cp "$TARGET/kotlinc/asm.jar:$TARGET/kotlinc/asm-commons.jar:$TARGET/kotlinc/asm-tree.jar:$GSON" build/Jetify.java \
    "$TARGET/aar-classes" "$TARGET/kotlinc/jetifier-core.jar"
  touch "$TARGET/aar-classes/.jetified"
fi
# libraries' own R classes that their classes.jar expects but no aar ships (stand-ins in stubs/ keep theirs in stubs-res)
for pkg in $(cat build/r-packages.txt 2>/dev/null); do packages="$packages:$pkg"; done
for d in "$BASE"/stubs/res; do [ -d "$d" ] && res_args+=(-S "$d"); done

# 2. aapt (ONLY_R=1 with GEN=<folder>: just R and R2 there, for build/check.sh)
GEN=${GEN:-$TARGET/generated-sources/r}
RES_APK=${RES_APK:-$TARGET/resources.ap_}
rm -rf "$GEN" && mkdir -p "$GEN"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --auto-add-overlay -I "$FRAMEWORK" --extra-packages "${packages#:}" -F "$RES_APK"

# the framework attributes that aar-res.py drops (lStar and the like) keep the styleable index names that the libraries'
# classes read (X_android_lStar), at the index of the library's attribute of the same name, which stands in for it
python3 - "$GEN" <<'PY'
import pathlib, re, sys
for r in pathlib.Path(sys.argv[1]).rglob('R.java'):
    text = r.read_text()
    fields = re.findall(r'public static final int (\w+?)_(lStar|dialogCornerRadius|fontVariationSettings|ttcIndex|fontProviderSystemFontFamily) = (\d+);', text)
    added = ''.join('        public static final int %s_android_%s = %s;\n' % f for f in fields
                    if not f[0].endswith('_android') and 'int %s_android_%s ' % f[:2] not in text)
    if added:
        i = text.index('public static final class styleable {') + len('public static final class styleable {\n')
        r.write_text(text[:i] + added + text[i:])
PY

# 3. R2 for ButterKnife
for pkg in $(grep -rhoE '^import [a-zA-Z0-9_.]+\.R2;?' src/main/java | sed 's/^import //; s/\.R2;\{0,1\}$//' | sort -u); do
  r="$GEN/${pkg//.//}/R.java"
  [ -f "$r" ] && sed 's/public final class R {/public final class R2 {/' "$r" > "${r%R.java}R2.java"
done

[ -n "${ONLY_R:-}" ] && [ -z "${KOTLIN_OUT:-}" ] && exit 0
if [ -z "${ONLY_R:-}" ]; then
# javac inlines R's ids: when they change, what was compiled against the old ones is compiled anew
find "$GEN" -name '*.java' | sort > "$TARGET/r-sources.txt"
sum=$(cat $(cat "$TARGET/r-sources.txt") | md5sum | cut -d' ' -f1)
if [ "$sum" != "$(cat "$TARGET/r.md5" 2>/dev/null)" ]; then
  rm -rf "$TARGET/classes" "$TARGET/test-classes"
  echo "$sum" > "$TARGET/r.md5"
fi
rm -rf "$TARGET/r-classes" && mkdir -p "$TARGET/r-classes"
javac -nowarn -encoding UTF-8 --release 17 -d "$TARGET/r-classes" @"$TARGET/r-sources.txt"

# 4. Robolectric's configuration
mkdir -p "$TARGET/android-config/com/android/tools" "$TARGET/no-sources"
cat > "$TARGET/android-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$ANDROID_PACKAGE
EOF

fi

# 5. Kotlin (KOTLIN_OUT=<folder> with ONLY_R=1: into that folder, for build/check.sh)
KOUT=${KOTLIN_OUT:-$TARGET/kotlin-classes}
RCLASSES="$TARGET/r-classes"
if [ -n "${KOTLIN_OUT:-}" ]; then
  RCLASSES="$KOUT-r"; rm -rf "$RCLASSES"; mkdir -p "$RCLASSES"
  javac -nowarn -encoding UTF-8 --release 17 -d "$RCLASSES" $(find "$GEN" -name '*.java')
fi
mkdir -p "$KOUT"
if [ -n "${KOTLIN_FOLDERS// /}" ]; then
  stamp="$KOUT/.stamp"
  folders=()
  for f in $KOTLIN_FOLDERS; do folders+=("src/main/java/$f"); done
  while IFS= read -r kt; do folders+=("$kt"); done < <(find stubs -name '*.kt')
  if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$KOTLIN_FOLDERS" ] \
     || [ -n "$(find src/main/java stubs src/main/res -newer "$stamp" -type f | head -1)" ]; then
    rm -rf "$KOUT" && mkdir -p "$KOUT"
    K="$TARGET/kotlinc"
    KCP=$(ls "$K"/kotlin-compiler-embeddable-*.jar "$K"/kotlin-stdlib-*.jar "$K"/kotlin-script-runtime-*.jar "$K"/kotlin-reflect-*.jar \
      "$K"/kotlin-daemon-embeddable-*.jar "$K"/trove4j-*.jar "$K"/annotations-*.jar | tr '\n' ':')
    java -Xmx3g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
      -Xplugin="$(ls "$K"/kotlin-android-extensions-*.jar)" \
      -P "plugin:org.jetbrains.kotlin.android:package=$ANDROID_PACKAGE" \
      -P "plugin:org.jetbrains.kotlin.android:variant=main;$BASE/src/main/res" \
      -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn -d "$KOUT" \
      -cp "$CP:$TARGET/aar-classes:$RCLASSES" -Xjava-source-roots="$BASE/src/main/java,$BASE/stubs" \
      "${folders[@]}"
    echo "$KOTLIN_FOLDERS" > "$stamp"
  fi
fi
