#!/usr/bin/env bash
# Extracts AAR classes onto the Maven output dirs and links all res/ with Debian aapt v1.
# usage: aapt-link.sh <basedir> <build-dir> [android-all.jar]
#   with android-all.jar: also build a stub of API 30+ framework attrs and pass it as a second -I
set -euo pipefail
BASEDIR=$1
BUILD=$2
ANDROID_ALL=${3:-}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
GEN=$BUILD/generated-sources/aapt
APK=$BUILD/resources.ap_
mkdir -p "$BUILD/classes" "$BUILD/test-classes" "$GEN"

# unzip each copied AAR (target/aar-files/{main,test}/*.aar) into target/aars/{main,test}/<name>/
for scope in main test; do
  rm -rf "$BUILD/aars/$scope"; mkdir -p "$BUILD/aars/$scope"
  for a in "$BUILD/aar-files/$scope"/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar)
    unzip -q -o "$a" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$BUILD/aars/$scope/$n" 2>/dev/null || true
  done
done

extract_classes() { # <aar-root> <dest>
  local root=$1 dest=$2 d j
  [ -d "$root" ] || return 0
  for d in "$root"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$dest" || case $? in 1|11) ;; *) exit 1;; esac  # 1: a warning (empty jar), 11: an -x pattern matched nothing
    done
  done
}
extract_classes "$BUILD/aars/main" "$BUILD/classes"
extract_classes "$BUILD/aars/test" "$BUILD/test-classes"

# aapt2-only syntax in AAR res -> aapt v1 syntax; declare all referenced ids up front
GENRES=$BUILD/generated-res/ids
rm -rf "$GENRES"
python3 "$(dirname "$0")/aar-res-fix.py" "$GENRES" "$BASEDIR/src/main/res" "$BUILD"/aars/main/*/res

# res dirs: app first (highest precedence), then libraries
S_ARGS=(-S "$BASEDIR/src/main/res")
for d in "$BUILD"/aars/main/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then
    S_ARGS+=(-S "${d}res")
  fi
done
S_ARGS+=(-S "$GENRES")

# assets: app first, then every AAR's assets/ (aapt v1 takes several -A)
A_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && A_ARGS+=(-A "$BASEDIR/src/main/assets")
for d in "$BUILD"/aars/main/*/; do [ -d "${d}assets" ] && A_ARGS+=(-A "${d}assets"); done

I_ARGS=(-I "$FRAMEWORK")
if [ -n "$ANDROID_ALL" ]; then
  bash "$(dirname "$0")/make-framework-stub.sh" "$ANDROID_ALL" "$FRAMEWORK" "$BUILD/framework-stub.apk"
  I_ARGS+=(-I "$BUILD/framework-stub.apk")
fi

# the API 29 framework's android:foregroundServiceType lacks the types added later (camera, microphone, ...): the
# linked copy of the manifest leaves them out (Robolectric reads src/main/AndroidManifest.xml itself)
MANIFEST=$BUILD/AndroidManifest.xml
python3 - "$BASEDIR/src/main/AndroidManifest.xml" "$MANIFEST" <<'PY'
import re, sys
api29 = {'dataSync', 'mediaPlayback', 'phoneCall', 'location', 'connectedDevice', 'mediaProjection'}
text = open(sys.argv[1], encoding='utf-8').read()
text = re.sub(r'(android:foregroundServiceType=")([^"]*)"',
              lambda m: m.group(1) + '|'.join(t for t in m.group(2).split('|') if t in api29) + '"', text)
open(sys.argv[2], 'w', encoding='utf-8').write(text)
PY

rm -f "$APK"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${S_ARGS[@]}" ${A_ARGS[@]+"${A_ARGS[@]}"} \
  "${I_ARGS[@]}" \
  -J "$GEN" \
  --extra-packages "$(tr '\n' ':' < "$BASEDIR/src/build/r-packages.txt" | sed 's/:$//')" \
  --output-text-symbols "$BUILD" \
  -F "$APK"
set +x
# library R classes (only each AAR's own R.txt symbols, final app ids)
python3 "$(dirname "$0")/gen-lib-r.py" "$BUILD/R.txt" "$GEN" "$BUILD"/aars/main/*/
