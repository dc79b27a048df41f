#!/usr/bin/env python3
"""The Android part of the Maven build, run at generate-sources (see pom.xml).

- copies src/main/java, less the pom's exclude list, to target/sources;
- unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
  target/test-classes), where both compilers and the tests see them;
- runs Debian's aapt over src/main/res and the AARs' res (app first) to make R.java, R.txt
  and the resource APK, and writes an R class for every library package from its own R.txt
  with the merged ids;
- merges the libraries' manifests into the app's and tells Robolectric where all this is
  (com/android/tools/test_config.properties).
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
PACKAGE = 'com.a2i.apps.emcrp'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID = '{http://schemas.android.com/apk/res/android}'


def copy_sources(excludes):
    src, dst = os.path.join(ROOT, 'src/main/java'), os.path.join(TARGET, 'sources')
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel not in excludes:
                os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def aar_list(name):
    with open(os.path.join(TARGET, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar):
    out = os.path.join(TARGET, 'aars', os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    return out


def extract_classes(aar_dir, classes):
    jars = [os.path.join(aar_dir, 'classes.jar')]
    libs = os.path.join(aar_dir, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if not os.path.isfile(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith('/') or (n.startswith('META-INF/') and not n.startswith('META-INF/services/')
                                      and not n.endswith('.kotlin_module')):
                    continue
                z.extract(n, classes)


def stage_res(aar_dir):
    """A copy of a library's res that aapt 1 accepts (see BUILD-FACTS)."""
    res = os.path.join(aar_dir, 'res')
    staged = os.path.join(aar_dir, 'res-aapt1')
    if os.path.isdir(staged) or not os.path.isdir(res):
        return staged if os.path.isdir(staged) else None
    shutil.copytree(res, staged)
    for d, _, files in os.walk(staged):
        kind = os.path.basename(d).split('-')[0]
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(d, f)
            with open(p, encoding='utf-8') as fh:
                text = fh.read()
            new = text
            if kind == 'values':
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
                new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                with open(p, 'w', encoding='utf-8') as fh:
                    fh.write(new)
    return staged


def manifest_package(aar_dir):
    m = os.path.join(aar_dir, 'AndroidManifest.xml')
    return ET.parse(m).getroot().get('package') if os.path.isfile(m) else None


def read_symbols(path):
    """R.txt lines as {(type, name): (java type, value)}, in file order."""
    out = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_r(package, symbols, directory):
    by_type = {}
    for (kind, name), (jtype, value) in symbols.items():
        by_type.setdefault(kind, []).append((jtype, name, value))
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(by_type):
        lines.append('    public static final class %s {' % kind)
        for jtype, name, value in by_type[kind]:
            lines.append('        public static %s %s = %s;' % (jtype, name, value))
        lines.append('    }')
    lines.append('}')
    path = os.path.join(directory, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(lines) + '\n')


def merge_manifests(app_manifest, aar_dirs, out):
    ET.register_namespace('android', ANDROID[1:-1])
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find('application')
    have = {(e.tag, e.get(ANDROID + 'name')) for e in list(root) + list(app)}
    for d in aar_dirs:
        m = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.isfile(m):
            continue
        with open(m, encoding='utf-8') as fh:
            lib = ET.fromstring(fh.read().replace('${applicationId}', PACKAGE))
        for e in lib:
            if e.tag in ('uses-permission', 'permission') and (e.tag, e.get(ANDROID + 'name')) not in have:
                root.insert(list(root).index(app), e)
                have.add((e.tag, e.get(ANDROID + 'name')))
        lib_app = lib.find('application')
        for e in (lib_app if lib_app is not None else []):
            key = (e.tag, e.get(ANDROID + 'name'))
            if key not in have:
                app.append(e)
                have.add(key)
            else:
                # the same component from several libraries: its meta-data add up
                same = [a for a in app if (a.tag, a.get(ANDROID + 'name')) == key][0]
                names = {c.get(ANDROID + 'name') for c in same}
                same.extend(c for c in e if c.get(ANDROID + 'name') not in names)
    tree.write(out, encoding='utf-8', xml_declaration=True)


def main():
    excludes = set(' '.join(sys.argv[1:]).split())
    copy_sources(excludes)
    main_aars, test_aars = aar_list('aars-main.txt'), aar_list('aars-test.txt')
    stamp = os.path.join(TARGET, 'aars', 'unpacked.txt')
    done = open(stamp).read() if os.path.isfile(stamp) else ''
    wanted = '\n'.join(main_aars + ['--'] + test_aars)
    main_dirs = [unpack(a) for a in main_aars]
    test_dirs = [unpack(a) for a in test_aars if a not in main_aars]
    if done != wanted or not os.path.isdir(os.path.join(TARGET, 'classes', 'androidx')):
        for d in main_dirs:
            extract_classes(d, os.path.join(TARGET, 'classes'))
        for d in test_dirs:
            extract_classes(d, os.path.join(TARGET, 'test-classes'))
        with open(stamp, 'w') as f:
            f.write(wanted)

    gen = os.path.join(TARGET, 'generated-sources', 'r')
    gen_libs = os.path.join(TARGET, 'generated-sources', 'r-libs')
    shutil.rmtree(gen, ignore_errors=True)
    shutil.rmtree(gen_libs, ignore_errors=True)
    os.makedirs(gen)
    symbols_dir = os.path.join(TARGET, 'r-txt')
    os.makedirs(symbols_dir, exist_ok=True)
    app_manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    # Robolectric reads the manifest inside the resource APK, so aapt gets the merged one.
    os.makedirs(os.path.join(TARGET, 'merged'), exist_ok=True)
    merged_manifest = os.path.join(TARGET, 'merged', 'AndroidManifest.xml')
    merge_manifests(app_manifest, main_dirs, merged_manifest)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merged_manifest, '-I', FRAMEWORK, '-J', gen,
           '-F', os.path.join(TARGET, 'resources.ap_'), '--output-text-symbols', symbols_dir,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for d in main_dirs:
        staged = stage_res(d)
        if staged and os.listdir(staged):
            cmd += ['-S', staged]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)

    merged = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    packages = {}
    for d in main_dirs:
        pkg, rtxt = manifest_package(d), os.path.join(d, 'R.txt')
        if pkg and pkg != PACKAGE and os.path.isfile(rtxt):
            packages.setdefault(pkg, set()).update(read_symbols(rtxt))
    for pkg, keys in packages.items():
        write_r(pkg, {k: v for k, v in merged.items() if k in keys}, gen_libs)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    empty_assets = os.path.join(TARGET, 'assets')
    os.makedirs(empty_assets, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % merged_manifest)
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_merged_assets=%s\n' % (assets if os.path.isdir(assets) else empty_assets))
        f.write('android_custom_package=%s\n' % PACKAGE)


if __name__ == '__main__':
    main()
