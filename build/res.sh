#!/usr/bin/env bash
# Puts the libraries on the class path and links the app's and their resources with Debian's aapt.
# $1: Maven's target folder. SmartRefreshLayout 2.x is built against the old support library:
# jarjar (build/support.rules) points it at androidx, as Jetifier does in a Gradle build.
set -e
T=$1; D=$T/deps; ROOT=$(pwd)
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
if [ ! -e $T/aar/done ]; then
  for f in $D/*.jar; do unzip -qo $f -x 'META-INF/*' -d $T/classes || [ $? = 11 ]; done; rm -f $T/classes/module-info.class
  for f in $D/*.aar $D/test/*.aar; do
    a=$T/aar/$(basename $f .aar); mkdir -p $a; unzip -qo $f -d $a
    case $f in
      */refresh-*) java -cp "$D/tool/*" org.pantsbuild.jarjar.Main process build/support.rules $a/classes.jar $a/fixed.jar
                   mv $a/fixed.jar $a/classes.jar ;;
    esac
    out=$T/classes; case $f in */test/*) out=$T/test-classes ;; esac
    for j in $a/classes.jar $a/libs/*.jar; do [ ! -e $j ] || unzip -qo $j -d $out; done
    # aapt 1 knows neither android:lStar (API 31) nor <id> outside <resources> item form
    [ -d $a/res ] && find $a/res -name '*.xml' -path '*values*' | xargs -r sed -i \
      -e 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' \
      -e 's/android:lStar/android_lStar/g' -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g'
  done
  touch $T/aar/done
fi
res=(); pkgs=()
for a in $T/aar/*/; do
  case $a in */monitor-*|*/espresso-*) continue ;; esac
  [ -d $a/res ] && [ -n "$(ls -A $a/res)" ] && res+=(-S $a/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/AndroidManifest.xml | head -1))
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages $(IFS=:; echo "${pkgs[*]}")
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=gzjm.zjbs.zjbsf
P
