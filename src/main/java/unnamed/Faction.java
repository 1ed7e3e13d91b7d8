/*
 * Fixed set of factions, each with a Russian display name, a neutral flag and an integer code,
 * plus static lookups that map a faction to its allies, safe targets, lore text and station list.
 * The lookups compare with == in if/else chains, so the final branch catches every value not named
 * earlier, including NONE and null.
 */
package unnamed;

public enum Faction {
    /**
     * NONE is the only neutral entry and the only one with a negative code, -1.
     */
    NONE("Нейтрал", true, -1),
    POLIS("Полис", false, 1133),
    RED_LINE("Красная линия", false, 1113),
    REICH("Рейх", false, 1114);

    final String displayName;
    final boolean neutral;
    final int code;
    Faction(String displayName, boolean neutral, int code){
        this.displayName = displayName;
        this.neutral = neutral;
        this.code = code;
    }

    public String getName() {
        return displayName;
    }

    /**
     * Uses the JVM default locale, so the Cyrillic names are uppercased by that locale's rules.
     */
    public String getUpperName() {
        return getName().toUpperCase();
    }

    public boolean isNeutral() {
        return neutral;
    }

    public int getCode() {
        return code;
    }

    /**
     * For POLIS and RED_LINE this returns the two other non-neutral factions; REICH, NONE and null
     * all reach the last branch and get POLIS and RED_LINE. A new array is built on every call, so
     * callers may change it freely.
     */
    public static Faction[] getAllies(Faction faction){
        if(faction == POLIS){
            return new Faction[]{REICH, RED_LINE};
        } else if(faction == RED_LINE){
            return new Faction[]{REICH, POLIS};
        } else {
            return new Faction[]{POLIS, RED_LINE};
        }
    }

    /**
     * Every branch returns a fresh one-element array holding NONE, so the result is the same for
     * any input, null included.
     */
    public static Faction[] getSafeTargets(Faction faction){
        if(faction == POLIS){
            return new Faction[]{NONE};
        } else if(faction == RED_LINE){
            return new Faction[]{NONE};
        } else {
            return new Faction[]{NONE};
        }
    }

    /**
     * NONE and null fall through to the final branch and receive the REICH text, which is also the
     * only one containing a line break.
     */
    public static String getDescription(Faction faction){
        if (faction == POLIS) {
            return "Фракция Полис на момент 2036 года представляет собой крупную и влиятельную организацию, которая " +
                    "контролирует станции Арбатская, Библиотека имени Ленина и Боровицкую. расположенные в центре метрополитена. " +
                    "Полис является одной из наиболее цивилизованных и развитых фракций в метро. В последние два года фракция " +
                    "претерпевает некоторые изменения. Кшатрии Полиса, элитная группа воинов и защитников станции, заменили собой " +
                    "Спарту, которая распалась после таинственного исчезновения их лидера и духовного наставника Святослава Константиновича " +
                    "Мельникова. В новые обязанности Кшатриев входит обеспечивание безопасности на станции Полиса а так же защиту " +
                    "всего метро от внешних угроз.";
        } else if(faction == RED_LINE){
            return "Одно из ведущих «сверхгосударств», по численности населения превосходящее даже Ганзу, Красная линия " +
                    "находится в состоянии постоянного конфликта с гораздо меньшим, но более продвинутым в военном отношении " +
                    "нацистским режимом, известным как Четвёртый Рейх. Однако, после громадных потерь, понесенных ими в " +
                    "2034 году во время атаки на бункер Д6, фракция ослабла и потеряла контроль над многими станциями.";
        } else {
            return "Рейх является авторитарной группировкой, ориентированной на силу и господство. Они стремятся к " +
                    "установлению жесткого контроля и подчинения всех станций под своим правлением. Рейх представляет " +
                    "собой военную организацию с дисциплинированной и хорошо организованной структурой. \n" +
                    "Их солдаты и агенты обладают высоким уровнем боевой подготовки и обеспечивают жесткий контроль " +
                    "на принадлежащих им станциях. Рейх использует силу, устрашение и террор как инструменты " +
                    "для подчинения и контроля населения метро.";
        }
    }

    /**
     * Gives four names joined by \n with no trailing newline, so splitting on \n yields four
     * entries; NONE and null get the REICH list.
     */
    public static String getStations(Faction faction){
        if(faction == POLIS){
            return "Арбатская\n" +
                    "Библиотека им. Ленина\n" +
                    "Боровицкая\n" +
                    "Смоленская";
        } else if(faction == RED_LINE){
            return "Лубянка\n" +
                    "Театральная\n" +
                    "Площадь Революции\n" +
                    "Охотный ряд";
        } else {
            return "Пушкинская\n" +
                    "Чеховская\n" +
                    "Тверская\n" +
                    "Маяковская";
        }
    }
}
