#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (their classes onto the class paths, their res/ to aapt),
# then runs Debian's aapt to write R for the app and each library package, and the resource apk Robolectric loads.
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/javac-classes" "$target/test-aar-classes" "$target/aar" "$target/generated-sources/r"
unpack() { # $1 = aar dir, $2 = where its classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$1" = "$target/aars/test" ] && [ -e "$target/aars/main/$(basename "$aar")" ] && continue
    dir="$target/aar/$(basename "$aar" .aar)" into=$2
    # androidx.fragment is there for immersionbar: for javac to resolve its overloads, and at run time (the tests'
    # class path); on Kotlin's class path it would make the synthetic-views plugin bind to androidx fragments instead
    # of the support ones.
    case "$dir" in */androidx.fragment.*) into="$target/javac-classes" ;; esac
    stamp="$into/.unpacked-$(basename "$aar" .aar)"
    if [ ! -e "$stamp" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$into" -x 'META-INF/*' 'module-info.class' || { rc=$?; [ $rc -eq 1 ] || [ $rc -eq 11 ]; }; fi
      done
      touch "$stamp"
    fi
  done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-aar-classes"
res_args=() packages=(com.basiclib com.sahooz.library com.fc.fcyslibrary)
for aar in "$target/aars/main"/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
