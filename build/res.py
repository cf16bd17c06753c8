#!/usr/bin/env python3
"""generate-sources step, run from the project root after dependency:copy-dependencies put the AARs in
target/aars: puts each AAR's classes on the class path (target/classes), links the app's resources with
the AARs' ones through Debian's aapt (R.java into target/generated-sources/r, target/resources.ap_), and
writes the test_config.properties that Robolectric's binary resource mode reads."""
import io, re, shutil, subprocess, zipfile
from pathlib import Path

ROOT = Path.cwd()
T = ROOT / "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# overlay order: the first -S wins, so the app, then consumers before what they use
FIRST = ["qmui", "BaseRecyclerViewAdapterHelper", "glide", "material", "appcompat"]
manifest, assets, app_res = ROOT / "src/main/AndroidManifest.xml", ROOT / "src/main/assets", ROOT / "src/main/res"
apk, gen = T / "resources.ap_", T / "generated-sources/r"

app_package = re.search(r'package="([^"]+)"', manifest.read_text(encoding="utf-8"))[1]
config = T / "test-classes/com/android/tools/test_config.properties"
config.parent.mkdir(parents=True, exist_ok=True)
config.write_text(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
                  f"android_merged_assets={assets}\nandroid_custom_package={app_package}\n", encoding="utf-8")

inputs = [Path(__file__), manifest, T / "aars", *T.glob("aars/*.aar")]
inputs += [p for d in (app_res, assets) if d.is_dir() for p in (d, *d.rglob("*"))]
if apk.exists() and gen.exists() and apk.stat().st_mtime > max(p.stat().st_mtime for p in inputs):
    raise SystemExit  # up to date

libres = T / "libres"
shutil.rmtree(libres, ignore_errors=True)
aars = sorted(T.glob("aars/*.aar"), key=lambda p: (FIRST.index(p.stem) if p.stem in FIRST else len(FIRST), p.stem))
packages, classes, res_dirs = [], [], []
for aar in aars:
    with zipfile.ZipFile(aar) as z:
        packages.append(re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))[1].decode())
        for name in z.namelist():
            if name == "classes.jar" or re.fullmatch(r"libs/[^/]+\.jar", name):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    jar.extractall(T / "classes", [n for n in jar.namelist() if not n.endswith("module-info.class")])
                    classes += [jar.read(n) for n in jar.namelist() if n.endswith(".class")]
        res = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not res:
            continue
        z.extractall(libres / aar.stem, res)
    res_dirs.append(libres / aar.stem / "res")
    # what aapt 10 refuses: `<id name=".."/>` in values, a format on a framework attribute in a
    # declare-styleable (constraintlayout 2), `@id/` naming an id that no file declares
    for f in res_dirs[-1].glob("*/*.xml"):
        text = f.read_text(encoding="utf-8")
        if f.parent.name.startswith("values"):
            new = re.sub(r'<id(\s+name="[^"]*")\s*/>', r'<item type="id"\1/>', text)
            new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
        elif f.parent.name.startswith("layout"):
            new = text.replace('"@id/', '"@+id/')
        else:
            continue
        if new != text:
            f.write_text(new, encoding="utf-8")

# an R class (each holds every merged resource) for each library package that library code uses
blob = b"\0".join(classes)
used = sorted(p for p in set(packages) - {app_package} if p.replace(".", "/").encode() + b"/R$" in blob)
shutil.rmtree(gen, ignore_errors=True)
gen.mkdir(parents=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
       "--extra-packages", ":".join(used)]
for d in ([app_res] if app_res.is_dir() else []) + res_dirs:
    cmd += ["-S", d]
subprocess.run([str(c) for c in cmd], check=True)
# aapt 10 refuses asset folders with non-ASCII names: the assets go in with zipfile
with zipfile.ZipFile(apk, "a") as z:
    for f in sorted(assets.rglob("*")):
        if f.is_file():
            z.write(f, "assets/" + f.relative_to(assets).as_posix())
