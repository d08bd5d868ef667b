package mapping;

public class ItemKindMapper {
}
