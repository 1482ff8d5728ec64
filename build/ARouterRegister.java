import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * The build step that ARouter's auto-register plugin does in a Gradle build, for this Maven build: ARouter finds its
 * route tables by scanning the APK's dex files, which a JVM (Robolectric) has none of, so LogisticsCenter.loadRouterMap()
 * gets a register("...") call for every ARouter$$Root$$, ARouter$$Providers$$ and ARouter$$Interceptors$$ class that
 * the build compiled and that the libraries bring (ARouter's own interceptor service among them).
 * Usage: java -cp asm.jar build/ARouterRegister.java LIBRARY_CLASSES APP_CLASSES
 * (writes the changed LogisticsCenter.class into APP_CLASSES, which comes first on the class path).
 */
public class ARouterRegister {
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws Exception {
        List<String> tables = new ArrayList<>();
        for (String dir : args) {
            File[] files = new File(dir, "com/alibaba/android/arouter/routes").listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                String n = f.getName();
                if (n.endsWith(".class") && (n.startsWith("ARouter$$Root$$") || n.startsWith("ARouter$$Providers$$")
                        || n.startsWith("ARouter$$Interceptors$$"))) {
                    tables.add("com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6));
                }
            }
        }
        tables.sort(null);
        ClassReader reader = new ClassReader(Files.readAllBytes(new File(args[0], CENTER + ".class").toPath()));
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, descriptor, signature, exceptions);
                if (!"loadRouterMap".equals(name)) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        File out = new File(args[1], CENTER + ".class");
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), writer.toByteArray());
        System.out.println("ARouter: " + tables.size() + " route tables registered");
    }
}
