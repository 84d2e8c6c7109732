#!/usr/bin/env python3
"""Android build steps Maven has no plug-in for here: puts the classes of the AARs that Maven copied
into target/aars on the class paths, and compiles the app's and the libraries' resources with Debian's
aapt (v1) into R.java files and the resource package that Robolectric loads.

Usage: android.py <project dir> <target dir>"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
project, target = sys.argv[1], sys.argv[2]
aars = os.path.join(target, 'aars')
work = os.path.join(target, 'android')
r_dir = os.path.join(target, 'generated-sources', 'r')


def stamp(files):
    h = hashlib.sha1()
    for f in sorted(files):
        h.update(f.encode())
    return h.hexdigest()


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                tmp = os.path.join(work, 'jar.tmp')
                with open(tmp, 'wb') as out:
                    out.write(z.read(name))
                with zipfile.ZipFile(tmp) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('/') or (entry.startswith('META-INF/') and not entry.endswith('.kotlin_module')):
                            continue
                        path = os.path.join(dest, entry)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, 'wb') as o:
                            o.write(jar.read(entry))


def package_of(manifest):
    return re.search(r'package="([^"]+)"', manifest).group(1)


# res folders that need an API above the framework aapt links against
def res_dir_ok(name):
    m = re.search(r'-v(\d+)$', name)
    return not (m and int(m.group(1)) >= 30)


def mend_values(text, defined_ids):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # percent dimens
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    # format on android: attrs inside declare-styleable
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]+"', r'\1', text)
    text = re.sub(r'<attr format="[^"]+"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = text.replace('name="android:lStar"', 'name="lStar"')
    text = text.replace('?android:attr/lStar', '?attr/lStar')
    return text


def mend_xml(text, macros):
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'@id/(?!android)', '@+id/', text)
    text = text.replace('android:lStar', 'app:lStar') if 'xmlns:app' in text else text.replace('android:lStar=', 'lStar_unused=')
    return text


def copy_res(src, dest):
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                t = open(os.path.join(root, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2)
    for d in sorted(os.listdir(src)):
        if not res_dir_ok(d):
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dest, d, f)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                if d.startswith('values'):
                    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                    text = mend_values(text, None)
                    for name, value in macros.items():
                        text = text.replace('@macro/' + name + '<', value + '<')
                else:
                    text = mend_xml(text, macros)
                open(t, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(s, t)


def main():
    os.makedirs(work, exist_ok=True)
    main_aars = sorted(os.listdir(os.path.join(aars, 'main')))
    test_aars = [a for a in sorted(os.listdir(os.path.join(aars, 'test'))) if a not in main_aars]
    key = stamp(main_aars + ['test:' + a for a in test_aars])
    stamp_file = os.path.join(work, 'aars.stamp')
    libs = os.path.join(work, 'libs')
    if not os.path.exists(stamp_file) or open(stamp_file).read() != key:
        for d in (libs, os.path.join(target, 'classes'), os.path.join(target, 'test-classes')):
            shutil.rmtree(d, ignore_errors=True)
        os.makedirs(libs)
        for a in main_aars:
            unpack_classes(os.path.join(aars, 'main', a), os.path.join(target, 'classes'))
        for a in test_aars:
            unpack_classes(os.path.join(aars, 'test', a), os.path.join(target, 'test-classes'))
        for a in main_aars:
            with zipfile.ZipFile(os.path.join(aars, 'main', a)) as z:
                names = z.namelist()
                if 'AndroidManifest.xml' not in names:
                    continue
                pkg = package_of(z.read('AndroidManifest.xml').decode('utf-8'))
                lib = os.path.join(libs, a[:-4])
                os.makedirs(lib)
                open(os.path.join(lib, 'package'), 'w').write(pkg)
                if any(n.startswith('res/') and not n.endswith('/') for n in names):
                    z.extractall(os.path.join(work, 'tmp'), [n for n in names if n.startswith('res/')])
                    copy_res(os.path.join(work, 'tmp', 'res'), os.path.join(lib, 'res'))
                    shutil.rmtree(os.path.join(work, 'tmp'))
        open(stamp_file, 'w').write(key)

    packages, res_args = [], []
    for lib in sorted(os.listdir(libs)):
        pkg = open(os.path.join(libs, lib, 'package')).read()
        if pkg not in packages and pkg != 'app.simple.felicity':
            packages.append(pkg)
        if os.path.isdir(os.path.join(libs, lib, 'res')):
            res_args += ['-S', os.path.join(libs, lib, 'res')]
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(project, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(project, 'src/main/res')] + res_args + [
           '-A', os.path.join(project, 'src/main/assets'),
           '-I', FRAMEWORK, '-J', r_dir, '--extra-packages', ':'.join(packages),
           '-F', os.path.join(target, 'resources.ap_')]
    if not os.path.isdir(os.path.join(project, 'src/main/assets')):
        i = cmd.index('-A'); del cmd[i:i + 2]
    subprocess.run(cmd, check=True)
    # androidx.core reads R.styleable.ColorStateListItem_android_lStar; the attribute stands as an
    # app attribute here (the API 29 framework lacks it), so give its index the field name too.
    for root, _, files in os.walk(r_dir):
        if 'R.java' in files:
            path = os.path.join(root, 'R.java')
            text = open(path, encoding='utf-8').read()
            alias = re.sub(r'(public static (?:final )?int )(\w+)_lStar(\s*=\s*\d+;)', r'\1\2_lStar\3\n        \1\2_android_lStar\3', text)
            if alias != text:
                open(path, 'w', encoding='utf-8').write(alias)


main()
