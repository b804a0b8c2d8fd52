#!/bin/bash
# Android build steps Maven can't do itself. Run by exec-maven-plugin in generate-sources, cwd = project dir.
# $1 = a classpath containing jetifier-processor. maven-dependency-plugin has already copied
#   target/aar/*.aar (compile/runtime AARs), target/test-aar/*.aar (test-scope AARs),
#   target/jetify-in/* (artifacts still built against android.support).
set -euo pipefail
shopt -s nullglob
T=target FW=/usr/share/android-framework-res/framework-res.apk

# 1. Jetify android.support -> androidx (bytecode; for AARs also res XML and manifest), once per target/.
#    Args: config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing,
#    allowAmbiguousPackages, stripSignatures, dataBindingVersion; then copyUnmodified, skipIfAndroidX.
if [ ! -d $T/jetified ]; then
cat > $T/Jetify.java <<'JAVA'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
import java.io.File;
import java.util.*;
public class Jetify {
  @SuppressWarnings("deprecation") public static void main(String[] a) {
    Set<FileMapping> m = new HashSet<>();
    for (int i = 1; i < a.length; i++) m.add(new FileMapping(new File(a[i]), new File(a[0], new File(a[i]).getName())));
    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, false, null).transform2(m, true, false);
  }
}
JAVA
java -cp "$1" $T/Jetify.java $T/jetified $T/jetify-in/*
fi

# 2. Unpack AARs. Maven never puts an .aar on a classpath, so library classes go straight into
#    the output dirs (like a dex holding app + libraries); test-scope AAR classes into test-classes.
for f in $T/aar/*.aar $T/jetified/*.aar; do mkdir -p $T/lib/$(basename $f .aar); unzip -qo $f -d $T/lib/$(basename $f .aar); done
for f in $T/test-aar/*.aar; do mkdir -p $T/test-lib/$(basename $f .aar); unzip -qo $f -d $T/test-lib/$(basename $f .aar); done
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for j in $T/lib/*/classes.jar $T/lib/*/libs/*.jar $T/jetified/*.jar; do unzip -qo $j -d $T/classes; done
for j in $T/test-lib/*/classes.jar; do unzip -qo $j -d $T/test-classes; done

# 3. aapt: app res first, library res as overlays. Writes R.java for the app and for every
#    library package (--extra-packages; same final ids everywhere) and the binary resources apk.
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/lib/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  $(for d in $T/lib/*/res; do echo "-S $d"; done) -I $FW --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_

# 4. Robolectric (binary resources mode) finds manifest + apk through this file on the test classpath.
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.solvorio.mall
PROPS
