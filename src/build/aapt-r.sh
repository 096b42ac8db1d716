#!/bin/bash
# Compiles the app's resources with those of every AAR dependency, and writes R for the app's
# packages that have none in the tree (argument 1, colon-separated) and for each AAR's package.
# Run from the build directory: aapt-r.sh R_PACKAGES R_SRC MANIFEST RES FRAMEWORK_APK
set -e
rm -rf aar-res && mkdir aar-res
res="" packages=""
for aar in aars/*.aar; do
  dir=aar-res/$(basename "$aar" .aar)
  unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  if [ -d "$dir/res" ]; then
    # aapt reads ids declared as <item type="id">, not as the newer <id> tag.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    # Attributes newer than the framework aapt links against are dropped.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i '/android:lStar/d' {} +
    res="$res -S $dir/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([a-z0-9_.]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
first=${1%%:*}
extra=${1#"$first"}$packages
exec aapt package -f -m -J "$2" -M "$3" -S "$4" $res -I "$5" -F resources.ap_ --auto-add-overlay \
  --custom-package "$first" --extra-packages "${extra#:}"
