#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, adjusts their aapt2-only resources for aapt v1,
# then runs aapt: R.java for the app and every library package, and the resource APK that Robolectric reads.
set -euo pipefail
framework=$1
t=target
rm -rf $t/aar $t/aar-classes $t/generated-sources/r
mkdir -p $t/aar $t/aar-classes $t/generated-sources/r
res=(-S src/main/res)
packages=com.example.myapplicationhuantest:com.example.hms_library:com.test.geogre.mylibrary:butterknife:com.vondear.rxtools:com.taobao.sophix:es.voghdev.pdfviewpager.library
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/aar-classes >/dev/null; fi
  for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $t/aar-classes >/dev/null; done
  # The old support library is there for its classes alone (arouter-api calls it): its resources stay out.
  grep -q 'package="android\.support' "$d/AndroidManifest.xml" && continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    pkg=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" "${assets[@]}" \
  --extra-packages "$packages" -J $t/generated-sources/r -F $t/resources.ap_
