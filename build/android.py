#!/usr/bin/env python3
"""Android part of the Maven build: Maven puts no AAR on a class path, so this script
1. unpacks each AAR in target/aar (classes.jar and libs/*.jar into target/classes, res/ aside),
2. copies src/main/java and stubs/sdk into target/generated-sources/app, less the exclusion list,
3. runs Debian's aapt over src/main/res and the AARs' res: R.java for the app and every library
   package with resources, and the resource apk that Robolectric loads,
4. writes com/android/tools/test_config.properties for Robolectric.
Arguments: project dir, build dir, exclusion list (whitespace-separated globs)."""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
excludes = sys.argv[3].split() if len(sys.argv) > 3 else []
framework = "/usr/share/android-framework-res/framework-res.apk"
classes = os.path.join(target, "classes")
aar_dir = os.path.join(target, "aar")
gen_app = os.path.join(target, "generated-sources", "app")
gen_r = os.path.join(target, "generated-sources", "r")
os.makedirs(classes, exist_ok=True)

res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
    out = aar[:-4]
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as j:
                    for name in j.namelist():
                        if not name.startswith("META-INF/") or name.startswith("META-INF/services/") \
                                or name.endswith(".kotlin_module"):
                            j.extract(name, classes)
        open(stamp, "w").close()
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    res = os.path.join(out, "res")
    # Debian's aapt knows <item type="id"> but not the newer <id> tag.
    for values in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(values, encoding="utf-8").read()
        fixed = re.sub(r"<id\s+name=", '<item type="id" name=', text)
        if fixed != text:
            open(values, "w", encoding="utf-8").write(fixed)
    if os.path.isdir(res) and any(os.scandir(res)):
        res_dirs.append(res)
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

# Sources, less the exclusion list.
shutil.rmtree(gen_app, ignore_errors=True)
os.makedirs(gen_app)
for root in [os.path.join(base, "src", "main", "java"), os.path.join(base, "stubs", "sdk")]:
    for dirpath, _, files in os.walk(root):
        for f in files:
            path = os.path.join(dirpath, f)
            rel = os.path.relpath(path, root)
            if any(fnmatch.fnmatch(rel, pattern) for pattern in excludes):
                continue
            dest = os.path.join(gen_app, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(path, dest)

# Resources.
shutil.rmtree(gen_r, ignore_errors=True)
os.makedirs(gen_r)
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
       "-I", framework, "-J", gen_r, "-F", apk,
       "-S", os.path.join(base, "src", "main", "res")]
for res in res_dirs:
    cmd += ["-S", res]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
extra = sorted((set(packages) | {"com.talrevo.base"}) - {"com.ly.camera.beautifulher"})
if extra:
    cmd += ["--extra-packages", ":".join(extra)]
subprocess.run(cmd, check=True)

config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
    f.write("android_merged_assets=%s\n" % assets)
    f.write("android_custom_package=com.ly.camera.beautifulher\n")
