#!/usr/bin/env bash
# Prepares the Android side of the Maven build (called in generate-sources):
#  - unpacks each AAR that Maven copied to target/aars,
#  - rewrites the support-library classes of ARouter, Matisse and SmartRefreshLayout to androidx (jarjar),
#  - puts every AAR's classes on the class path (target/classes; androidx.test ones on target/test-classes),
#  - fixes the three things Debian's aapt (v1) can't read in newer AARs,
#  - runs aapt once to make R.java for the app and every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
base=$1 target=$2 framework=$3
aars=$target/aars
out=$target/unpacked
gen=$target/generated-sources/r
mkdir -p "$out" "$gen" "$target/classes" "$target/test-classes" "$target/assets"

# jarjar rules from the one-to-one map of support classes to androidx classes
rules=$target/jarjar-rules.txt
sort -r "$base/build/jetify-map.txt" | awk 'NF == 2 { print "rule " $1 "** " $2 "@1" }' > "$rules"
jarjar_cp=$(ls "$target"/tools/*.jar | tr '\n' ':')

res_args=() packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    case $name in
      com.alibaba.arouter-api-*|com.github.Shouheng88.matisse-*|io.github.scwang90.*)
        java -cp "$jarjar_cp" org.pantsbuild.jarjar.Main process "$rules" "$dir/classes.jar" "$dir/classes-androidx.jar"
        mv "$dir/classes-androidx.jar" "$dir/classes.jar" ;;
    esac
    if [ -d "$dir/res" ]; then
      # 1. <id name="x"/> in values
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      # 2. format on android: attributes inside declare-styleable
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:)#\1\2#g' \
        -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' {} +
      # 3. forward references to ids in layouts
      find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      case $name in
        com.github.Shouheng88.matisse-*)
          find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's#android\.support\.v7\.widget\.(Toolbar|AppCompatImageView)#androidx.appcompat.widget.\1#g' \
            -e 's#android\.support\.v7\.widget\.RecyclerView#androidx.recyclerview.widget.RecyclerView#g' {} + ;;
      esac
    fi
    dest=$target/classes
    case $name in androidx.test.*) dest=$target/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$dest"; done
  fi
  case $name in androidx.test.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" -F "$target/resources.ap_"
