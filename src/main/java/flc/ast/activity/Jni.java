package flc.ast.activity;

/** Builds file names piece by piece: FileNameBuilder.create(".").append("mp4") gives ".mp4". */
public class Jni {
    public static class FileNameBuilder {
        private final StringBuilder name;

        private FileNameBuilder(String start) {
            name = new StringBuilder(start);
        }

        public static FileNameBuilder create(String start) {
            return new FileNameBuilder(start);
        }

        public FileNameBuilder append(String part) {
            name.append(part);
            return this;
        }

        @Override
        public String toString() {
            return name.toString();
        }
    }
}
