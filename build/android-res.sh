#!/bin/bash
# Called by maven-antrun-plugin at generate-sources (see pom.xml). Needs: aapt, unzip.
#  1. copies the classes (after build/Jetify.java for the AARs in $JETIFY) of every unpacked AAR (target/aars/<artifact>/classes.jar, libs/*.jar) into target/classes
#  2. runs aapt once over app res + all AAR res dirs -> R.java for the app package, $EXTRA_PACKAGES and
#     every AAR's package, plus target/resources.ap_ (binary resources for Robolectric)
#  3. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
: "${AAR_FILES:?}" "${BASEDIR:?}" "${BUILD_DIR:?}" "${AARS_DIR:?}" "${R_DIR:?}" "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
CLASSES="$BUILD_DIR/classes"
# kotlinc ignores classes in its own -d directory (target/classes), so AAR classes go to a separate
# directory for kotlinc (on its -cp) and are also copied to target/classes for javac and surefire.
AAR_CLASSES="$BUILD_DIR/aar-classes"
AP="$BUILD_DIR/resources.ap_"
CFG="$BUILD_DIR/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$CLASSES" "$AAR_CLASSES" "$CFG"

# unzip new/changed AARs
for a in "$AAR_FILES"/*.aar; do
  n=$(basename "$a" .aar)
  if [ ! -d "$AARS_DIR/$n" ] || [ "$a" -nt "$AARS_DIR/$n" ]; then
    rm -rf "$AARS_DIR/$n"; mkdir -p "$AARS_DIR/$n"
    # an AAR named in $JETIFY is built on the old support library (android.support.*): rewrite it to AndroidX
    # first, as the Android Gradle plugin's enableJetifier does
    if [[ " ${JETIFY:-} " == *" ${n%-*} "* ]]; then
      java -cp "$JETIFIER_CP" "$BASEDIR/build/Jetify.java" "$a" "$BUILD_DIR/jetified.aar"; a="$BUILD_DIR/jetified.aar"
    fi
    unzip -qo "$a" -d "$AARS_DIR/$n"
    # aapt (v1) rejects a format= on framework attrs re-declared in a <declare-styleable>
    # ("Attribute android:alpha has already been defined"); aapt2 accepts it. Drop the format.
    find "$AARS_DIR/$n" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
      -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g'
  fi
done

res_args=(); pkgs=()
[ -n "${EXTRA_PACKAGES:-}" ] && pkgs+=(${EXTRA_PACKAGES//:/ })
for d in $(ls -d "$AARS_DIR"/*/ | sort); do
  d=${d%/}
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$AAR_CLASSES"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && pkgs+=("$p")
  fi
done
# Kotlin 1.7.22 cannot read some newer .kotlin_module files (androidx.test:monitor 1.8.0, metadata 1.9:
# "InvalidProtocolBufferException: invalid tag (zero)" even with -Xskip-metadata-version-check).
# Drop module files with metadata version > 1.7 (only affects top-level-function lookup in those AARs).
for m in "$AAR_CLASSES"/META-INF/*.kotlin_module; do
  [ -f "$m" ] || continue
  read -r _ _ _ _ a1 a2 a3 a4 b1 b2 b3 b4 _ < <(od -An -tu1 -N12 "$m" | tr '\n' ' '; echo)
  major=$(( (a1<<24)|(a2<<16)|(a3<<8)|a4 )); minor=$(( (b1<<24)|(b2<<16)|(b3<<8)|b4 ))
  if [ "$major" -gt 1 ] || { [ "$major" -eq 1 ] && [ "$minor" -gt 7 ]; }; then
    echo "android-res: removing $(basename "$m") (Kotlin metadata $major.$minor)"; rm -f "$m" "$CLASSES/META-INF/$(basename "$m")"
  fi
done
chmod -R u+rwX "$AAR_CLASSES"
cp -a "$AAR_CLASSES/." "$CLASSES/"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

# newest input vs. existing output: skip aapt when nothing changed
stamp="$BUILD_DIR/aapt.stamp"
if [ -f "$stamp" ] && [ -f "$AP" ] && [ -z "$(find "$BASEDIR/src/main/res" "$MANIFEST" "$AARS_DIR" -newer "$stamp" -print -quit)" ]; then
  echo "android-res: up to date"
else
  rm -rf "$R_DIR"; mkdir -p "$R_DIR"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" -I "$FRAMEWORK_RES" \
    -S "$BASEDIR/src/main/res" "${res_args[@]}" \
    $( [ -d "$BASEDIR/src/main/assets" ] && echo -A "$BASEDIR/src/main/assets" ) \
    --extra-packages "$extra" \
    -J "$R_DIR" -F "$AP"
  touch "$stamp"
  echo "android-res: aapt ok, R packages: $APP_PACKAGE:$extra"
fi

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$AP
android_custom_package=$APP_PACKAGE
PROPS
