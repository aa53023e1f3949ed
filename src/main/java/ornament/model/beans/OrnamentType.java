/*
 * Mutable holder for one ornament category: an int value, a name and a weight. With the
 * no-argument constructor, value and weight are 0 and the name is null until set. Nothing here
 * sorts by weight or checks the fields.
 */
package ornament.model.beans;

/**
 * 文件描述：装扮类型类
 *
 */
public class OrnamentType {
    private int mTypeValue;
    private String mTypeName;
    private int weight;

    public OrnamentType() {
    }

    public OrnamentType(int typeValue, String typeName, int weight) {
        this.mTypeValue = typeValue;
        this.mTypeName = typeName;
        this.weight = weight;
    }

    public String getTypeName() {
        return mTypeName;
    }

    public void setTypeName(String typeName) {
        this.mTypeName = typeName;
    }

    public int getTypeValue() {
        return mTypeValue;
    }

    public void setTypeValue(int typeValue) {
        this.mTypeValue = typeValue;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
