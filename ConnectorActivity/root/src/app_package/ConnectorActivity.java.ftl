package ${packageName};

public class ${className} extends android.app.Activity {
}
