#!/usr/bin/env bash
# Android preparation step, run by Maven (exec-maven-plugin, phase generate-sources).
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aars/main (compile scope) and
#     target/aars/test (test scope only) into target/aar/<groupId>.<artifactId>/ and target/aar-test/...
#  2. puts their classes.jar (+ libs/*.jar) onto the class paths: main AARs into target/classes
#     (compile + test class path), test AARs into target/test-classes (test class path only)
#  3. runs aapt over the app's res/ plus every AAR's res/ (overlays), writing R.java for the app
#     package, the extra app packages and every AAR's package to target/generated-sources/r,
#     and the resource apk target/resources.ap_ that Robolectric loads.
#  4. writes R2 (ButterKnife's copy of R) for the packages that import it.
# Usage: android-prep.sh <build dir> <manifest> <app res dirs, colon separated, first wins>
#        <extra app packages, colon separated> <R2 packages, colon separated>
set -euo pipefail
out=$1 manifest=$2 appres=$3 extra=${4:-} r2=${5:-}
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

unz() { # unz <zip> <dest dir>; never overwrites, so a class the app compiled over an AAR class stays
  mkdir -p "$2"
  if [ -z "${NO_UNZIP:-}" ] && command -v unzip >/dev/null; then unzip -q -n "$1" -d "$2"
  else local t; t=$(mktemp -d); (cd "$t" && jar xf "$1"); cp -rn "$t"/. "$2"/; rm -rf "$t"; fi
}

unpack() { # unpack <dir of .aar files> <where to unpack> <class output dir> [<dir whose AARs to skip>]
  local src=$1 dst=$2 classes=$3 skip=${4:-} f n
  rm -rf "$dst"; mkdir -p "$dst" "$classes"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    [ -n "$skip" ] && [ -e "$skip/$n.aar" ] && continue
    unz "$f" "$dst/$n"
    for j in "$dst/$n"/classes.jar "$dst/$n"/libs/*.jar; do
      [ -e "$j" ] && unz "$j" "$classes"
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}

unpack "$out/aars/main" "$out/aar" "$out/classes"
unpack "$out/aars/test" "$out/aar-test" "$out/test-classes" "$out/aars/main"

overlays=() pkgs=() appres_args=()
IFS=: read -ra appres_dirs <<< "$appres"
for d in "${appres_dirs[@]}"; do [ -d "$d" ] && appres_args+=(-S "$d"); done
[ -n "$extra" ] && pkgs+=("$extra")
for d in "$out"/aar/*/; do
  d=${d%/}
  [ -d "$d/res" ] && overlays+=(-S "$d/res")
  # the library's own package gets an R class too: its classes.jar refers to <package>.R
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && [[ " ${pkgs[*]} " != *" $p "* ]] && pkgs+=("$p")
  fi
done

gen="$out/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
extra_arg=()
# the app's assets beside its manifest (e.g. animations it opens by name)
[ -d "$(dirname "$manifest")/assets" ] && extra_arg+=(-A "$(dirname "$manifest")/assets")
[ ${#pkgs[@]} -gt 0 ] && extra_arg+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
echo "aapt: ${#overlays[@]} overlay args, extra packages: ${pkgs[*]}"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  "${appres_args[@]}" "${overlays[@]}" \
  -I "$framework" \
  -J "$gen" \
  "${extra_arg[@]}" \
  -F "$out/resources.ap_"

IFS=: read -ra r2pkgs <<< "$r2"
for p in "${r2pkgs[@]}"; do
  d="$gen/${p//.//}"
  if [ -f "$d/R.java" ]; then sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"; fi
done
