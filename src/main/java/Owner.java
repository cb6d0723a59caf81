import java.io.Serializable;
import java.util.LinkedList;

/*Objects of this class hold an owner's name and address, and the cars registered to the owner*/
public class Owner implements Serializable
{
    private String name;
    private String address;
    private LinkedList<Car> cars; //holds the cars registered to this owner

    public Owner(String name, String address)
    {
        this.name = name;
        this.address = address;
        cars = new LinkedList<Car>();
    }
    public String getName()
    {
        return this.name;
    }
    public String getAddress()
    {
        return this.address;
    }
    public void addCar(Car car)
    {
        cars.add(car);
    }
    public void removeCar(Car car)
    {
        cars.remove(car);
    }
    public boolean hasCars()
    {
        return !cars.isEmpty();
    }
    public Car[] getCars()
    {
        return cars.toArray(new Car[0]);
    }
}
