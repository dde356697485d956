#!/usr/bin/env bash
# Unpacks the AndroidX/material AARs onto the class path, builds the resource APK and
# the R classes with Debian's aapt2, and points Robolectric at them.
# Run by Maven (exec-maven-plugin, generate-sources): android.sh <app package> <target sdk> <build dir>
set -euo pipefail
pkg=$1; sdk=$2
base=$(cd "$(dirname "$0")/.." && pwd)
t=$3
aars=$t/aars
fw=$aars/android-all-12-robolectric-7732740.jar
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar" "$t/res-flat" "$t/gen"

# 1. classes of each AAR (test-only ones onto the test class path)
for a in "$aars"/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar/$n
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$a" -d "$d"
  case $n in monitor-*|espresso-idling-resource-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qq -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]; }
  done
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$t/res-flat/$n.zip"
  fi
  touch "$d/.done"
done

# 2. the app's resources, linked over the libraries'
rm -f "$t/res-flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$t/res-flat/app.zip"
libs=()
for z in "$t"/res-flat/*.zip; do [ "$(basename "$z")" = app.zip ] || libs+=(-R "$z"); done
rm -rf "$t/gen"; mkdir -p "$t/gen"
aapt2 link -o "$t/res.ap_" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${libs[@]}" -R "$t/res-flat/app.zip" --java "$t/gen" \
  --output-text-symbols "$t/R.txt" --min-sdk-version 26 --target-sdk-version "$sdk"

# 3. an R class for each library package, holding its own symbols with the linked ids
python3 - "$t" <<'PY'
import os, re, sys, glob
t = sys.argv[1]
linked = {}
for line in open(os.path.join(t, 'R.txt')):
    p = line.split(None, 3)
    linked[(p[1], p[2])] = (p[0], p[3].strip())
for d in sorted(glob.glob(os.path.join(t, 'aar', '*'))):
    rtxt = os.path.join(d, 'R.txt')
    if not os.path.getsize(rtxt) if os.path.exists(rtxt) else True:
        continue
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read())
    types = {}
    for line in open(rtxt):
        p = line.split(None, 3)
        if len(p) < 4 or (p[1], p[2]) not in linked:
            continue
        types.setdefault(p[1], []).append(p[2])
    out = os.path.join(t, 'gen', *m.group(1).split('.'))
    if os.path.exists(os.path.join(out, 'R.java')):
        continue
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as f:
        f.write('package %s;\npublic final class R {\n' % m.group(1))
        for typ, names in types.items():
            f.write('  public static final class %s {\n' % typ)
            for n in names:
                jt, v = linked[(typ, n)]
                f.write('    public static final %s %s = %s;\n' % (jt, n, v))
            f.write('  }\n')
        f.write('}\n')
PY
find "$t/gen" -name R.java > "$t/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$t/classes" -cp "$fw" @"$t/r-sources.txt"

# 4. Robolectric's binary resources
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/res.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
P
