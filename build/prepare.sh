#!/usr/bin/env bash
# Runs in generate-sources: copies the sources the build compiles, unpacks the AARs onto the
# classpath and makes every R class and the resource package (target/app.ap_) in one aapt run.
set -euo pipefail
base=$1 target=$2
fw=/usr/share/android-framework-res/framework-res.apk

# 1. src/main/java without the files listed in build/excludes.txt
rm -rf "$target/src" && mkdir -p "$target/src"
(cd "$base/src/main/java" && find . -type f | sed 's|^\./||' | grep -vxF -f <(grep -v '^#' "$base/build/excludes.txt" | sed '/^$/d') \
  | while read -r f; do mkdir -p "$target/src/$(dirname "$f")"; cp "$f" "$target/src/$f"; done)

# 2. AAR classes into target/classes (test-only AARs into target/test-classes); collect resources
res_args=() packages=()
unpack() { # $1 = aar dir, $2 = classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'; done
    if [ "$2" = "$target/classes" ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
      fi
    fi
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/aars-test" "$target/test-classes"

# 3. R classes for the app's packages and each AAR package with resources, and the .ap_
app_packages=com.lanlatra.basic:com.lanlatra.novel.modules_index:com.lanlatra.novel.modules_reader:com.lanlatra.simple_skin_lib
extra=$(IFS=:; echo "$app_packages${packages[*]:+:${packages[*]}}")
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I "$fw" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/app.ap_"

# The first commit's top-level R$mipmap in modules_reader would clash with a nested R.mipmap
r=$target/generated-sources/r/com/lanlatra/novel/modules_reader/R.java
awk '/^    public static final class mipmap \{/{skip=1} skip&&/^    \}/{skip=0; next} !skip' "$r" > "$r.tmp" && mv "$r.tmp" "$r"
