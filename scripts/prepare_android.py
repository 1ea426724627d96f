#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied into target/aars, and runs Debian's aapt.

Run by Maven at generate-sources (see pom.xml). It
- unzips each AAR under target/aar/ and its classes.jar (and libs/*.jar) into target/classes
  (main AARs) or target/test-classes (test AARs);
- rewrites three aapt2-only forms in the AARs' resources that aapt v1 rejects;
- makes every R class (the app's and each library's) with one aapt call, and the resource
  package that Robolectric loads, and points Robolectric at them.
"""
import glob
import os
import re
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_PACKAGE = 'com.river.comics.us'


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith('.class'):
                jar.extract(name, dest)


def unpack_aar(aar, classes_dir):
    name = os.path.splitext(os.path.basename(aar))[0]
    out = os.path.join(TARGET, 'aar', name)
    stamp = os.path.join(out, '.unpacked')
    if not os.path.exists(stamp):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        fix_resources(os.path.join(out, 'res'))
        open(stamp, 'w').close()
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            unpack_jar(jar, classes_dir)
    return out


def fix_resources(res):
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        folder = os.path.basename(os.path.dirname(path))
        with open(path, encoding='utf-8') as f:
            text = f.read()
        fixed = text
        if folder.startswith('values'):
            fixed = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
            fixed = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', fixed)
            fixed = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', fixed)
        else:
            fixed = fixed.replace('"@id/', '"@+id/')
        if fixed != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(fixed)


def package_of(manifest):
    with open(manifest, encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', 'main', '*.aar'))):
        out = unpack_aar(aar, classes)
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
        packages.append(package_of(os.path.join(out, 'AndroidManifest.xml')))
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', 'test', '*.aar'))):
        unpack_aar(aar, test_classes)

    gen = os.path.join(TARGET, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', MANIFEST, '-I', FRAMEWORK, '-S', os.path.join(BASE, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    packages = sorted(set(p for p in packages if p != APP_PACKAGE))
    cmd += ['--extra-packages', ':'.join(packages), '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)
    return 0


if __name__ == '__main__':
    sys.exit(main())
