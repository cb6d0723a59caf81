import java.io.Serializable;

/**
 * Owner's name and address are serialized with this object only if Owner itself implements
 * Serializable.
 */
public class OwnerBusiness extends Owner implements Serializable
{
    private String companyNumber;

    public  OwnerBusiness(String personName, String personAdress, String companyNumber)
    {
        super(personName, personAdress);
        this.companyNumber = companyNumber;
    }
    public void setCompanyNumber(String companyNumber)
    {
        this.companyNumber = companyNumber;
    }
    public String getCompanyNumber()
    {
        return this.companyNumber;
    }
}
