"""Points an AAR built on the old support library at AndroidX, as Android's Jetifier does (not served here).
uCrop 2.2.0, the only uCrop on Maven Central, still names android.support classes.
Usage: jetify.py <classes.jar> <extracted classes dir> <res dir>"""
import os, struct, sys, zipfile

MAP = [('android/support/annotation/', 'androidx/annotation/'),
       ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
       ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
       ('android/support/v7/app/', 'androidx/appcompat/app/'),
       ('android/support/v7/widget/Toolbar', 'androidx/appcompat/widget/Toolbar')]


def remap(text, sep):
    for old, new in MAP:
        text = text.replace(old.replace('/', sep), new.replace('/', sep))
    return text


def rewrite_class(data):
    """Rewrites the constant pool's UTF-8 entries; nothing after the pool depends on its byte length."""
    count = struct.unpack('>H', data[8:10])[0]
    out, i, index = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = remap(data[i + 3:i + 3 + length].decode('utf-8', 'surrogatepass'), '/').encode('utf-8', 'surrogatepass')
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + sizes[tag]])
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


jar, classes, res = sys.argv[1:4]
for name in zipfile.ZipFile(jar).namelist():
    path = os.path.join(classes, name)
    data = open(path, 'rb').read() if name.endswith('.class') else b''
    if b'android/support/' in data:
        open(path, 'wb').write(rewrite_class(data))
for root, _, files in os.walk(res):
    for f in files:
        path = os.path.join(root, f)
        text = open(path, encoding='utf-8').read() if f.endswith('.xml') else ''
        if 'android.support.' in text:
            open(path, 'w', encoding='utf-8').write(remap(text, '.'))
