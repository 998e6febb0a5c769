// Android build steps that Maven has no plugin for, run inside the one mvn command:
// unpacks each AAR dependency (its classes.jar goes on the class path, its res/ to aapt),
// links src/main/res with the AARs' res/ against Debian's framework-res.apk with aapt,
// which writes the R classes and the resource package, and tells Robolectric where they are.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aars')
def resDirs = [new File(base, 'src/main/res')]
def packages = []

project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { it << zip.getInputStream(e) }
            // aapt can't read <id name="x"/>, which some AARs' values use
            if (e.name.startsWith('res/values') && e.name.endsWith('.xml')) {
                out.text = out.text.replaceAll(/<id name="([^"]*)"\s*\/>/, '<item type="id" name="$1"/>')
            }
        }
        zip.close()
    }
    a.file = new File(dir, 'classes.jar')
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    a.artifactHandler = handler
    def res = new File(dir, 'res')
    if (res.exists() && res.list().length > 0) {
        resDirs << res
        def manifest = new File(dir, 'AndroidManifest.xml').text
        packages << (manifest =~ /package="([^"]+)"/)[0][1]
    }
}

def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', project.properties['framework.res'], '-J', gen.path, '-F', apk.path]
resDirs.each { cmd += ['-S', it.path] }
if (new File(base, 'src/main/assets').exists()) cmd += ['-A', new File(base, 'src/main/assets').path]
if (packages) cmd += ['--extra-packages', packages.unique().join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
project.addCompileSourceRoot(gen.path)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\n" +
        "android_resource_apk=${apk.path}\n" +
        "android_custom_package=com.lorrovia.reddit\n"
