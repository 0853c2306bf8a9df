#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin listed (their classes into
# target/classes, test-only ones into target/test-classes), then links the resources with aapt into R.java
# and the resources apk that Robolectric reads.
set -euo pipefail
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
pkgs=()
unpack() { # $1: AAR, $2: folder for its classes
  local d="$t/aar/$(basename "$1" .aar)"
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$1")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
}
IFS=: read -ra main <"$t/aars-main.txt" || true
IFS=: read -ra all <"$t/aars-test.txt" || true
for a in "${main[@]}"; do unpack "$a" "$t/classes"; done
listed=":$(IFS=:; echo "${main[*]}"):"
for a in "${all[@]}"; do
  case "$listed" in *":$a:"*) ;; *) unpack "$a" "$t/test-classes" ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
